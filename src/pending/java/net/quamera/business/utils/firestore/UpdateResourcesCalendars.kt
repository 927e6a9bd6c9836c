package net.quamera.business.utils.firestore

import kotlinx.coroutines.flow.update
import net.quamera.business.lib.data.firestore.FirestoreResourceCalendar

/**
 * Replaces all resource calendars at once, with no merging of earlier values.
 */
private fun FirestoreCalendarHelper.updateResourcesCalendars(value: List<FirestoreResourceCalendar>) {
    resourcesCalendars.update { value }
}
