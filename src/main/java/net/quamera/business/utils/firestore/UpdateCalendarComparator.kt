/*
 * Sorts calendar events by from, earliest first; a null from compares lower than any non-null
 * from.
 */
package net.quamera.business.utils.firestore

import net.quamera.business.lib.data.firestore.FirestoreCalendarEvent

class UpdateCalendarComparator<T> : Comparator<FirestoreCalendarEvent> {
    override fun compare(o1: FirestoreCalendarEvent, o2: FirestoreCalendarEvent) =
        compareValues(o1.from, o2.from)
}
