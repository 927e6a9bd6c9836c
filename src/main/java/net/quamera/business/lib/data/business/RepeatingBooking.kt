/*
 * Describes how a booking repeats, as read from JSON, with the end date kept as a raw string and
 * any extra bookings listed.
 */
package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date
import net.quamera.business.lib.utils.DateFormatUtils

class RepeatingBooking(

        @SerializedName("end_type")
        val endType: RepeatingEndType? = null,

        @SerializedName("repeat")
        val repeatInterval: RepeatingInterval? = null,

        @SerializedName("repeat_till")
        val repeatTill: String? = null,

        @SerializedName("repeat_number")
        val repeatNumber: Int? = null,

        @SerializedName("extra_bookings")
        val extraBookings: List<Booking>? = null

) : Serializable {

    /**
     * Parses repeatTill on each call with the business-layer DateFormatUtils, not the common one
     * that Notification uses.
     */
    fun getRepeatTillAsDate(): Date? {
        return DateFormatUtils.getStringAsDate(this.repeatTill)
    }

}
