package net.quamera.business.utils.firestore

import kotlinx.coroutines.flow.update
import net.quamera.business.lib.data.firestore.FirestoreResourceCalendar

/**
 * Writes to the same resourcesCalendars flow, replacing its entire list.
 */
private fun FirestoreCalendarHelper.updateSelectedResourcesCalendars(value: List<FirestoreResourceCalendar>) {
    resourcesCalendars.update { value }
}
