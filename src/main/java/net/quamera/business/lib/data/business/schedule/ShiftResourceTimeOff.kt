/*
 * Time-off entry for a resource read from JSON, keeping dates and hours as strings; as a data
 * class, its equality and copy cover all nine fields.
 */
package net.quamera.business.lib.data.business.schedule

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

import net.quamera.common.base.utils.DateFormatUtils

data class ShiftResourceTimeOff (
    @SerializedName("id") val id: Int = 0,
    @SerializedName("end_date") val endDate: String? = null,
    @SerializedName("start_date") val startDate: String? = null,
    @SerializedName("reason") val reason : String? = null,
    @SerializedName("reason_code") val reasonCode: String? = null,
    @SerializedName("approved") val approved: Boolean = false,
    @SerializedName("all_day") val allDay: Boolean = false,
    @SerializedName("hour_from") val hourFrom: String? = null,
    @SerializedName("hour_till") val hourTill: String? = null
) : Serializable {
    /**
     * The !! throws NullPointerException whenever formatAsDate returns null, so call this only
     * when startDate holds a FORMAT_ONLY_DATE date.
     */
    fun getStartDateAsDate() : Date{
        return DateFormatUtils.formatAsDate(startDate, DateFormatUtils.FORMAT_ONLY_DATE)!!
    }

    /**
     * Same parse and null rule as the start-date getter, applied to endDate.
     */
    fun getEndDateAsDate() : Date{
        return DateFormatUtils.formatAsDate(endDate, DateFormatUtils.FORMAT_ONLY_DATE)!!
    }
}
