/*
 * Throws an IllegalStateException that reports an event's null dates; the Nothing return type lets
 * callers use the call where any value is expected.
 */
package net.quamera.business.utils.firestore

import net.quamera.business.lib.data.firestore.FirestoreCalendarEvent
import net.quamera.business.lib.data.firestore.FirestoreCalendarEventType

private fun throwInvalidCalendarEventDates(
    eventType: FirestoreCalendarEventType,
    eventId: Int?,
    event: FirestoreCalendarEvent
): Nothing {
    // A null eventId is rendered as the text null, so the message still builds.
    throw IllegalStateException(
        "Firestore ${eventType.name} event has null dates: id=$eventId, from=${event.from}, till=${event.till}"
    )
}
