package net.quamera.business.utils.firestore

import kotlinx.coroutines.flow.update
import net.quamera.business.lib.data.firestore.FirestoreBusinessCalendar

/**
 * Replaces the whole businessCalendars list; an empty list clears it.
 */
private fun FirestoreCalendarHelper.updateSelectedBusinessCalendars(value: List<FirestoreBusinessCalendar>) {
    businessCalendars.update { value }
}
