package net.quamera.business.lib.data.error

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.business.lib.data.error.services.ErrorComboService
import net.quamera.business.lib.data.error.services.ErrorServiceVariant

/**
 * Model of an error's data
 */
data class ErrorData(
    @SerializedName("variants")
    val variants: List<ErrorServiceVariant>? = null,
    @SerializedName("combo_services")
    val comboServices: List<ErrorComboService>? = null,
    @SerializedName("upcoming_bookings_count")
    val upcomingBookingsCount: Int? = null
) : Serializable
