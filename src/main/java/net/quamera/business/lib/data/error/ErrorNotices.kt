/*
 * Holds an error's overbooking dates as raw strings and turns them into Date values on request.
 */
package net.quamera.business.lib.data.error

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date
import net.quamera.business.lib.utils.DateFormatUtils

/**
 * Model of an error's notices
 */
data class ErrorNotices(
    @SerializedName("overbooking_dates")
    val overbookingDates: List<String>? = null
) : Serializable {
    /**
     * Keeps order and count, so a missing list yields an empty list rather than null.
     */
    fun getOverbookingDatesAsDates(): List<Date> = overbookingDates?.map { DateFormatUtils.getStringAsDateOnly(it) }
        ?: emptyList()
}
