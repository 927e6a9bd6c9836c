/*
 * Holds one entry's id, title, date and seven lists of calendar events, built through Builder.
 * Construction sorts every list in place with EventComparator: time-off events come first, then
 * events by start date and then by end date, with nulls last. Equality and hash use only the id,
 * so two instances with the same id match whatever their events. The tag field is an untyped slot
 * that this class never reads.
 */
package net.quamera.business.calendar.data

import net.quamera.business.calendar.data.calendarevents.CalendarEvent
import net.quamera.business.calendar.data.calendarevents.TimeOffEvent
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.Date

class DayInfo private constructor(builder: Builder) {
    val id: Long
    val title: String?
    val date: Date
    /**
     * Returns the same lists the instance sorted, typed as read-only, not copies.
     */
    fun getCalendarEvents(): List<List<CalendarEvent?>> {
        return calendarEvents
    }

    private val calendarEvents: List<MutableList<CalendarEvent?>>

    var tag: Any? = null

    /**
     * The lists are the Builder's own objects, so events added through addEvent after build()
     * appear in this instance unsorted.
     */
    init {
        id = builder.id.toLong()
        title = builder.title
        date = builder.date
        calendarEvents = builder.calendarEvents
        for (i in calendarEvents.indices) {
            Collections.sort<CalendarEvent>(calendarEvents[i], EventComparator())
        }
    }

    /**
     * Starts with seven empty lists, indexed 0 to 6.
     */
    class Builder(val id: Int, val title: String?, val date: Date) {
        val calendarEvents: MutableList<MutableList<CalendarEvent?>>

        init {
            calendarEvents = ArrayList<MutableList<CalendarEvent?>>(7)
            for (i in 0..6) {
                calendarEvents.add(ArrayList())
            }
        }

        /**
         * Null events are skipped, so the lists never actually hold null. A position outside 0..6
         * throws IndexOutOfBoundsException.
         */
        fun addEvent(calendarEvent: CalendarEvent?, position: Int): Builder {
            if (calendarEvent != null) {
                calendarEvents[position].add(calendarEvent)
                return this
            }
            return this
        }

        fun build(): DayInfo {
            return DayInfo(this)
        }
    }

    /**
     * Example: a time-off event starting at 10:00 sorts before a regular event starting at 9:00.
     * Two regular events both starting at 9:00 and ending at 10:00 and 11:00 sort with the earlier
     * end first.
     */
    class EventComparator : Comparator<CalendarEvent?> {
        override fun compare(left: CalendarEvent?, right: CalendarEvent?): Int {
            if (left == null && right == null) {
                return 0
            } else if (left == null) {
                return 1
            } else if (right == null) {
                return -1
            } else if (left is TimeOffEvent && right !is TimeOffEvent) {
                return -1
            } else if (left !is TimeOffEvent && right is TimeOffEvent) {
                return 1
            }
            val leftStart: Date? = left.startDate
            val leftEnd: Date? = left.endDate
            val rightStart: Date? = right.startDate
            val rightEnd: Date? = right.endDate
            if ((leftStart == null) && (rightStart == null)) {
                return 0
            } else if (leftStart == null) {
                return 1
            } else if (rightStart == null) {
                return -1
            }
            // leftStart and rightStart are not null
            var compareStart: Int = leftStart.compareTo(rightStart)
            if (compareStart != 0) {
                return compareStart
            }
            // Reached only when both start dates are equal, so the end date breaks the tie, and a
            // missing end date sorts later.
            if ((leftEnd == null) && (rightEnd == null)) {
                return 0
            } else if (leftEnd == null) {
                return 1
            } else if (rightEnd == null) {
                return -1
            }
            // leftEnd and rightEnd are not null
            return leftEnd.compareTo(rightEnd)
        }
    }

    /**
     * The id always comes from an Int, so the high bits add nothing. For example, id 5 gives 5 xor
     * 0 = 5, plus 31 = 36.
     */
    override fun hashCode(): Int {
        return 31 + (id xor (id ushr 32)).toInt()
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj == null || javaClass != obj.javaClass) return false
        val other = obj as DayInfo?
        return (id == other!!.id)
    }
}
