package net.quamera.business.utils.firestore

import kotlinx.coroutines.flow.update
import net.quamera.business.lib.data.firestore.FirestoreResource

/**
 * Replaces the whole resource list; an empty list clears it.
 */
private fun FirestoreCalendarHelper.updateResources(value: List<FirestoreResource>) {
    resources.update { value }
}
