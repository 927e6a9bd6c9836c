/*
 * Holds one weekday's opening hours as a list of time ranges read by Gson. From that list it gives
 * the first and last range, whether the day is closed, and the breaks between ranges. getBreaks
 * checks hasBreak first, so a day with fewer than two ranges gives no breaks.
 */
package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.business.lib.data.Day

data class HoursWithDay(
    @SerializedName("day_of_week")
    val day: Day? = null,
    @SerializedName("hours")
    val hours: List<HoursWithoutDay>? = null
) : Serializable {

    fun getFirstHours(): HoursWithoutDay? {
        return hours?.firstOrNull()
    }

    fun getLastHours(): HoursWithoutDay? {
        return hours?.lastOrNull()
    }

    fun isClosed(): Boolean {
        // A missing list and an empty list both count as closed.
        return hours == null || hours.isEmpty()
    }

    fun hasBreak(): Boolean {
        return (hours?.size ?: 0) > 1
    }

    /**
     * Builds the gaps between consecutive hour ranges: each break runs from the end of the
     * previous range to the start of the next one.
     */
    fun getBreaks(): List<HoursWithoutDay> {
        return if (hasBreak()) {
            val breaks = mutableListOf<HoursWithoutDay>()
            hours?.forEachIndexed { index, hoursPart ->
                if (index != 0) {
                    hours.getOrNull(index - 1)?.let {
                        // Each range after the first adds one break, from the previous range's
                        // mHourTill to this range's mHourFrom, taken in list order without
                        // sorting. For example, three ranges give two breaks, added at indexes 1
                        // and 2.
                        breaks.add(HoursWithoutDay(it.mHourTill, hoursPart.mHourFrom))
                    }
                }
            }
            breaks
        } else {
            emptyList()
        }
    }
}
