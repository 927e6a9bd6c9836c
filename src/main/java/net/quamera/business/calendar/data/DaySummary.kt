/*
 * Summarizes one day, turning its raw hour pairs into HoursWithoutDay values on every read.
 */
package net.quamera.business.calendar.data

import net.quamera.business.lib.data.business.HoursWithoutDay
import net.quamera.business.lib.data.calendar.CalendarAgenda
import java.io.Serializable
import java.util.Date

data class DaySummary(
    val date: Date? = null,
    val agenda: CalendarAgenda? = null,
    private val hours: List<List<String>>? = null
) : Serializable {

    /**
     * Entries without exactly two strings are dropped, and null hours yields an empty list.
     */
    fun getHours(): List<HoursWithoutDay> {
        return (hours ?: emptyList())
            .filter { it.size == 2 }
            .map { HoursWithoutDay(it[0], it[1]) }
    }

    /**
     * A day with no valid pairs counts as off.
     */
    val isDayOff: Boolean
        get() = getHours().isEmpty()
}
