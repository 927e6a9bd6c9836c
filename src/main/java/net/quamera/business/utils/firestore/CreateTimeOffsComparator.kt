/*
 * Orders calendar events ascending by their from value; compareValues puts a null from before any
 * non-null one.
 */
package net.quamera.business.utils.firestore

import net.quamera.business.lib.data.firestore.FirestoreCalendarEvent

class CreateTimeOffsComparator<T> : Comparator<FirestoreCalendarEvent> {
    override fun compare(o1: FirestoreCalendarEvent, o2: FirestoreCalendarEvent) =
        compareValues(o1.from, o2.from)
}
