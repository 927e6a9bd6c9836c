/*
 * Holds the events of one agenda entry as seven lists indexed by position 0 to 6. Each list is
 * sorted with EventComparator when the object is built. The Builder starts with seven empty lists
 * and appends non-null events by position. build converts the Int id to Long and passes the lists
 * themselves. Equality and hashing use only id, so two instances with the same id but different
 * dates or events are equal.
 */
package net.quamera.business.calendar.agenda.data

import java.util.Collections
import java.util.Date
import net.quamera.business.data.TimeOffEvent

class DayInfo
private constructor(
        val id: Long,
        val title: String?,
        val date: Date,
        private val mEvents: MutableList<MutableList<Event>>) {

    // Returns a new outer list, but the inner lists are the same objects, so changing them changes
    // this DayInfo.
    val events: List<List<Event>>
        get() {

            val returnList = mEvents?.run {

                ArrayList(mEvents)

            } ?: kotlin.run {

                ArrayList<MutableList<Event>>().apply {

                    (0..6).forEach { _ -> add(ArrayList()) }
                }
            }
            return returnList
        }

    var tag: Any? = null

    init {

        // Each list is sorted in place. These are the Builder's own lists, so the Builder sees the
        // new order too.
        for (i in mEvents.indices) {

            Collections.sort(mEvents[i], EventComparator())
        }
    }

    class Builder(
            val id: Int,
            val title: String?,
            val date: Date) {

        val events: MutableList<MutableList<Event>> = ArrayList<MutableList<Event>>().apply {

            (0..6).forEach { _ -> add(ArrayList()) }
        }

        /**
         * position must be 0 to 6, or get throws IndexOutOfBoundsException. A null event is
         * ignored.
         */
        fun addEvent(event: Event?, position: Int) = apply {

            event?.also { events[position].add(event) }
        }

        fun build() = DayInfo(
                id.toLong(),
                title,
                date,
                events)
    }

    override fun hashCode(): Int {

        val prime: Int = 31
        var result: Int = 1
        // The high 32 bits of id are folded into the low 32 before the Long is cut to Int. For id
        // 5 the result is 31 * 1 + 5 = 36.
        result = prime * result + (id xor (id ushr 32)).toInt()
        return result
    }

    override fun equals(other: Any?): Boolean {

        if (this === other) return true
        if (other == null) return false
        if (javaClass != other.javaClass) return false
        other as DayInfo?
        if (id != other.id) return false
        return true
    }

    // Null events go last, and time-off events go before all other events. Events of the same kind
    // are ordered by startDate, then by endDate, both ascending, with a null date after a set one.
    // For example, two plain events that both start at 9:00 and end at 10:00 and 11:00 compare as
    // negative.
    class EventComparator : Comparator<Event?> {

        override fun compare(object1: Event?, object2: Event?): Int {

            // This starts at 1, so a plain event compared with a time-off event falls through
            // every branch and sorts after it.
            var compare = 1

            if (object1 == null && object2 == null) {

                compare = 0

            } else
                if (object1 == null){

                    compare = 1

                } else
                    if (object2 == null) {

                        compare = -1

                    } else
                        if (object1 is TimeOffEvent && object2 !is TimeOffEvent) {

                            compare = -1

                        } else
                            if (object2 !is TimeOffEvent || object1 is TimeOffEvent) {

                                if (object1.startDate == null && object2.startDate == null) {

                                    compare = 0

                                } else
                                    if (object1.startDate != null) {

                                        if (object2.startDate == null) {

                                            compare = -1

                                        } else {

                                            compare = object1.startDate!!.compareTo(object2.startDate!!)
                                            if (compare == 0) {

                                                if (object1.endDate == null && object2.endDate == null) {

                                                    compare = 0

                                                } else
                                                    if (object1.endDate != null) {

                                                        compare = if (object2.endDate != null) {

                                                            object1.endDate!!.compareTo(object2.endDate!!)

                                                        } else {

                                                            -1
                                                        }
                                                    } else {

                                                        compare = 1
                                                    }
                                            }
                                        }
                                    }
                            }

            return compare
        }
    }
}
