/*
 * Carries the service details nested in an UpcomingBooking: its name and variant, a color as an
 * integer, and a price kept as text.
 */
package net.quamera.business.lib.data.business.appointment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UpcomingBookingService(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("variant_name")
    val variantName: String? = null,
    @SerializedName("color")
    val color: Int? = null,
    @SerializedName("price")
    val price: String? = null
) : Serializable
