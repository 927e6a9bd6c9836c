/*
 * Holds the extra data of some errors: overbooking dates come in as strings and are turned into
 * Date objects when read.
 */
package net.quamera.business.lib.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date
import net.quamera.business.lib.utils.DateFormatUtils

/**
 * Extra data available in some errors.
 */
class ErrorNotices(

        /**
         * Overbooking dates as strings.
         */
        @SerializedName("overbooking_dates")
        val overbookingDates: List<String>? = null

) : Serializable {

    /**
     * Each string goes through DateFormatUtils.getStringAsDateOnly on every access, and a missing
     * list gives an empty list rather than null.
     */
    val overbookingDatesAsDates: List<Date>
        get() = overbookingDates?.map { DateFormatUtils.getStringAsDateOnly(it) } ?: emptyList()
}
