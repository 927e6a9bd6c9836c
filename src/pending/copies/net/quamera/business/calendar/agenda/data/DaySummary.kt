/*
 * Serializable summary of one date's agenda and opening hours. getHours keeps only the two-element
 * string pairs as HoursWithoutDay, and a day with no valid pair counts as a day off.
 */
package net.quamera.business.calendar.agenda.data

import java.io.Serializable
import java.util.Date
import net.quamera.business.lib.data.business.HoursWithoutDay
import net.quamera.business.lib.data.calendar.CalendarAgenda

data class DaySummary(

        val date: Date? = null,
        val agenda: CalendarAgenda? = null,
        private val hours: List<List<String>>? = null

) : Serializable {

    fun getHours(): List<HoursWithoutDay> =
            (hours ?: emptyList()).filter { it.size == 2 }.map { HoursWithoutDay(it[0], it[1]) }

    val isDayOff: Boolean
        get() = getHours().isEmpty()
}
