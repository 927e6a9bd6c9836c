/*
 * Describes how a booking repeats: end type, interval, an end date kept as a string or a repeat
 * count, and any extra bookings sent with it.
 */
package net.quamera.business.lib.data.business.appointment

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

import net.quamera.business.lib.data.business.RepeatingEndType
import net.quamera.business.lib.data.business.RepeatingInterval
import net.quamera.business.lib.utils.DateFormatUtils

class RepeatingBooking(
    @SerializedName("end_type") val endType: RepeatingEndType? = null,
    @SerializedName("repeat") val repeatInterval: RepeatingInterval? = null,
    @SerializedName("repeat_till") val repeatTill: String? = null,
    @SerializedName("repeat_number") val repeatNumber: Int? = null,
    @SerializedName("extra_bookings") val extraBookings: List<Booking>? = null,
) : Serializable {
    /**
     * Parses repeatTill through DateFormatUtils on every call; nothing is cached.
     */
    fun getRepeatTillAsDate(): Date? = DateFormatUtils.getStringAsDate(repeatTill)
}
