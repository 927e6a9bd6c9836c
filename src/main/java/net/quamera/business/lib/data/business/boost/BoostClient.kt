/*
 * Holds a boost client's status, revenue and cost, and exposes the private nested booking and its
 * customer only through null-safe accessors. Each accessor returns null when booking, or customer
 * where it applies, is missing.
 */
package net.quamera.business.lib.data.business.boost

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date
import net.quamera.common.base.utils.DateFormatUtils

data class BoostClient(
    @SerializedName("boost_appointment_id")
    val boostAppointmentId: Int = 0,
    @SerializedName("status")
    val status: BoostClientStatus? = null,
    @SerializedName("revenue")
    val revenue: Double? = null,
    @SerializedName("cost")
    val cost: Double? = null,
    @SerializedName("booking")
    private val booking: BoostBooking? = null
) : Serializable {

    /**
     * The result is nullable even though appointmentUid is not: a missing booking gives null,
     * while a booking without the key gives 0.
     */
    fun getAppointmentUid(): Int? {
        return booking?.appointmentUid
    }

    fun getBookedFromAsDate(): Date? {
        return DateFormatUtils.formatAsDate(booking?.bookedFrom)
    }

    fun getClientName(): String? {
        return booking?.customer?.name
    }

    fun getClientPhotoUrl(): String? {
        return booking?.customer?.photoUrl
    }

    val clientCardId: Int? get() {
        return booking?.customer?.clientCardId
    }
}
