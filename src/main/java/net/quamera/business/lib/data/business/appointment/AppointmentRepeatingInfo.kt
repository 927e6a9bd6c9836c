/*
 * Describes a repeating appointment series as read from JSON. Date fields stay private raw strings
 * and are reached only through the getters, which parse them with DateFormatUtils.
 */
package net.quamera.business.lib.data.business.appointment

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

import net.quamera.business.lib.data.business.RepeatingEndType
import net.quamera.business.lib.data.business.RepeatingInterval
import net.quamera.business.lib.utils.DateFormatUtils

/**
 * Every parameter has a default, so any JSON key may be absent; interval is read from the key
 * "repeat".
 */
class AppointmentRepeatingInfo(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("actual_repeats") val actualRepeats: Int = 0,
        @SerializedName("end_type") val endType: RepeatingEndType? = null,
        @SerializedName("repeat") val interval: RepeatingInterval? = null,
        @SerializedName("repeat_till") private val repeatTill: String? = null,
        @SerializedName("ending_on") private val endingOn: String? = null,
        @SerializedName("repeat_number") val repeatNumber: Int = 0,
        @SerializedName("starting_on") private val startingOn: String? = null,
        @SerializedName("booking_dates") val bookingDates: List<RepeatingBookingDates>? = null,
        @SerializedName("series_count") val seriesCount: Int = 0,
        @SerializedName("total") val total: String? = null
) : Serializable {

    /**
     * The parsed Date is nullable, so callers must handle a missing or unparsed value.
     */
    fun getRepeatTillAsDate(): Date? = DateFormatUtils.getStringAsDate(repeatTill)

    fun getEndingOnAsDate(): Date? = DateFormatUtils.getStringAsDate(endingOn)

    fun getStartingOnAsDate(): Date? = DateFormatUtils.getStringAsDate(startingOn)
}
