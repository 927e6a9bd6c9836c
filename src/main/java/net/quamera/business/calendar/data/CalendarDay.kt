/*
 * Holds one calendar day whose events are grouped into seven lists, each kept sorted. Builder
 * creates seven empty lists, and addEvent appends a non-null event to the list at the given index.
 * build hands the builder to the private constructor, which takes those same list objects and
 * sorts each one in place with EventComparator. Two days are equal only by id: equals and hashCode
 * ignore title, date, events and tag.
 */
package net.quamera.business.calendar.data

import net.quamera.business.calendar.data.calendarevents.CalendarEvent
import net.quamera.business.calendar.data.calendarevents.TimeOffEvent
import java.util.Collections
import java.util.Comparator
import java.util.Date

/**
 * Single day of calendar.
 */
class CalendarDay private constructor(builder: Builder) {

    /**
     * Widened from the builder's Int. hashCode below therefore sees a Long whose upper 32 bits are
     * zero for non-negative ids and all ones for negative ones.
     */
    val id: Long = builder.id.toLong()

    /**
     * The outer list always has seven entries. It is the builder's own list object, not a copy, so
     * later addEvent calls on the same builder change these lists without re-sorting them.
     */
    val calendarEvents: List<List<CalendarEvent>>

    val title: String?

    val date: Date

    /**
     * Free slot for callers; it takes no part in equals or hashCode.
     */
    var tag: Any? = null

    init {
        this.title = builder.title
        this.date = builder.date
        this.calendarEvents = builder.calendarEvents

        // Sorting runs only here, at build time, reordering each inner list in place.
        for (i in 0 until this.calendarEvents.size) {
            Collections.sort(this.calendarEvents[i], EventComparator())
        }
    }

    override fun hashCode(): Int {
        val prime = 31
        var result = 1
        // Folds the Long id into an Int. For id 5, the xor gives 5 and the result is 31 * 1 + 5 =
        // 36.
        result = prime * result + (this.id xor this.id.ushr(32)).toInt()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null) {
            return false
        }
        if (javaClass != other.javaClass) {
            return false
        }
        // The exact-class check above guarantees this cast and the non-null assertion succeed.
        val other2 = other as CalendarDay?
        if (this.id != other2!!.id) {
            return false
        }
        return true
    }

    class Builder(val id: Int, val title: String?, val date: Date) {

        val calendarEvents: MutableList<MutableList<CalendarEvent>>

        init {

            this.calendarEvents = ArrayList(7)
            for (i in 0..6) {
                this.calendarEvents.add(ArrayList())
            }
        }

        /**
         * position picks one of the seven inner lists, so it must be 0 to 6 or the list access
         * throws. A null event is skipped, and the builder is returned either way for chaining.
         */
        fun addEvent(calendarEvent: CalendarEvent?, position: Int): Builder {
            if (calendarEvent != null) {
                calendarEvents[position].add(calendarEvent)
            }
            return this
        }

        fun build(): CalendarDay {
            return CalendarDay(this)
        }
    }

    /**
     * Compare events according to their dates, time off events come first and null events last.
     */
    class EventComparator : Comparator<CalendarEvent> {

        /**
         * Orders nulls last and time-off events before others, then by start date ascending with a
         * missing start last, then by end date with a missing end last. Example: two ordinary
         * events both start at 9:00, one ending at 10:00 and one with no end; the 10:00 one sorts
         * first.
         */
        override fun compare(left: CalendarEvent?, right: CalendarEvent?): Int {
            if (left == null && right == null) {
                return 0
            } else if (left == null) {
                return 1
            } else if (right == null) {
                return -1
            } else if ((left is TimeOffEvent) && (right !is TimeOffEvent)) {
                return -1
            } else if ((right is TimeOffEvent) && (left !is TimeOffEvent)) {
                return 1
            } else {
                // Reached when both events are time-off events or neither is.
                val beforeStartDate = left.startDate
                val beforeEndDate = left.endDate
                val afterStartDate = right.startDate
                val afterEndDate = right.endDate
                if (beforeStartDate == null && afterStartDate == null) {
                    return 0
                } else if (beforeStartDate == null) {
                    return 1
                } else if (afterStartDate == null) {
                    return -1
                } else {
                    val startCompare = beforeStartDate.compareTo(afterStartDate)
                    // Equal start dates fall back to end dates as the tie-break.
                    if (startCompare != 0) {
                        return startCompare
                    } else {
                        if (beforeEndDate == null && afterEndDate == null) {
                            return 0
                        } else if (beforeEndDate == null) {
                            return 1
                        } else if (afterEndDate == null) {
                            return -1
                        } else {
                            return beforeEndDate.compareTo(afterEndDate)
                        }
                    }
                }
            }
        }
    }
}
