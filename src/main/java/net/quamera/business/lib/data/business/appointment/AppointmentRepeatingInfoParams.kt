/*
 * Builds the repeating-appointment request body for Gson. The end date is held as a string, so it
 * is serialized exactly as formatted.
 */
package net.quamera.business.lib.data.business.appointment

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

import net.quamera.business.lib.data.business.RepeatingEndType
import net.quamera.business.lib.data.business.RepeatingInterval
import net.quamera.business.lib.utils.DateFormatUtils

/**
 * bookingDates defaults to an empty list rather than null.
 */
data class AppointmentRepeatingInfoParams(
        @SerializedName("repeat") val interval: RepeatingInterval? = null,
        @SerializedName("end_type") private val endType: RepeatingEndType? = null,
        @SerializedName("repeat_till") private val repeatTill: String? = null,
        @SerializedName("repeat_number") val repeatNumber: Int? = null,
        @SerializedName("booking_dates") private val bookingDates: List<RepeatingBookingDates> = emptyList()) : Serializable {

    @JvmOverloads
    constructor(
            interval: RepeatingInterval?,
            endType: RepeatingEndType?,
            repeatTillDate: Date?,
            repeatNumber: Int?,
            bookingDates: List<RepeatingBookingDates> = emptyList()
    ) : this(interval, endType, DateFormatUtils.formatDate(repeatTillDate), repeatNumber, bookingDates)
}
