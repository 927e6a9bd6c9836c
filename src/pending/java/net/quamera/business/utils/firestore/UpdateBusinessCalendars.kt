package net.quamera.business.utils.firestore

import kotlinx.coroutines.flow.update
import net.quamera.business.lib.data.firestore.FirestoreBusinessCalendar

/**
 * Replaces the whole list; an empty list clears all calendars.
 */
private fun FirestoreCalendarHelper.updateBusinessCalendars(value: List<FirestoreBusinessCalendar>) {
    businessCalendars.update { value }
}
