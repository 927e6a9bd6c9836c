/*
 * Time spans whose Gson name and toString give the same lowercase value; for example, MONTH gives
 * month.
 */
package net.quamera.business.lib.data.business.statistics

import com.google.gson.annotations.SerializedName

enum class StatisticsTimeSpan(private val apiName: String) {
    @SerializedName("today") TODAY("today"),
    @SerializedName("day") DAY("day"),
    @SerializedName("week") WEEK("week"),
    @SerializedName("month") MONTH("month"),
    @SerializedName("year") YEAR("year"),
    @SerializedName("between") BETWEEN("between");

    override fun toString(): String = apiName

    companion object {
        /**
         * Leaves out DAY and BETWEEN and returns a new list on each call.
         */
        fun getTimeSpanForSimpleStatistics() =
            arrayListOf(TODAY, WEEK, MONTH, YEAR)
    }
}
