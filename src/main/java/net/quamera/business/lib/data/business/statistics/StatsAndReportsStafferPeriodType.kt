/*
 * Lists the reporting periods for staff statistics; Gson reads and writes each one under its
 * lowercase API name, and toString returns that same name.
 */
package net.quamera.business.lib.data.business.statistics

import com.google.gson.annotations.SerializedName

enum class StatsAndReportsStafferPeriodType(private val apiName: String, var label: String? = null) {
    @SerializedName("daily")
    DAILY("daily"),
    @SerializedName("weekly")
    WEEKLY("weekly"),
    @SerializedName("monthly")
    MONTHLY("monthly"),
    @SerializedName("yearly")
    YEARLY("yearly"),
    ;

    override fun toString(): String {
        return apiName
    }

    companion object {
        /**
         * Builds a new list on each read, ordered from shortest to longest period.
         */
        val periodsForIndividualStaffStatistics: List<StatsAndReportsStafferPeriodType>
            get() = arrayListOf(DAILY, WEEKLY, MONTHLY, YEARLY)
    }
}
