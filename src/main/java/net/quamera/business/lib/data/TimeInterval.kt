/*
 * Stores an interval as separate unit counts that are never normalized, and orders two intervals
 * unit by unit from years down to minutes.
 */
package net.quamera.business.lib.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Time interval split into units; ordered by years, then months, days, hours and minutes.
 */
data class TimeInterval @JvmOverloads constructor(
        @SerializedName("minutes")
        var minutes: Int? = null,
        @SerializedName("hours")
        var hours: Int? = null,
        @SerializedName("days")
        var days: Int? = null,
        @SerializedName("months")
        var months: Int? = null,
        @SerializedName("years")
        var years: Int? = null) : Serializable, Comparable<TimeInterval> {


    /**
     * The first unit that differs decides the result, and there is no carry between units. For
     * example, 1 day and 0 hours sorts above 0 days and 30 hours. A null unit sorts below any set
     * value, including a negative one.
     */
    override fun compareTo(other: TimeInterval): Int {
        var comparison: Int

        comparison = compareUnit(years, other.years)
        if (comparison != 0) return comparison
        comparison = compareUnit(months, other.months)
        if (comparison != 0) return comparison
        comparison = compareUnit(days, other.days)
        if (comparison != 0) return comparison
        comparison = compareUnit(hours, other.hours)
        if (comparison != 0) return comparison
        comparison = compareUnit(minutes, other.minutes)
        if (comparison != 0) return comparison
        return 0
    }

    // a set unit counts as greater than a missing one
    private fun compareUnit(a: Int?, b: Int?): Int {
        return when {
            a != null && b != null -> a.compareTo(b)
            a != null -> 1
            b != null -> -1
            else -> 0
        }
    }


    companion object {
        /**
         * Pins the serialization id so Java serialization does not derive one from the class
         * shape.
         */
        private const val serialVersionUID = -3117681698216239726L
    }

}
