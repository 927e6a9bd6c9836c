/*
 * Streams live data from the "resources" subcollection of a business root document, turning
 * Firestore snapshots into FirestoreResource values. One stream lists active, non-deleted
 * resources ordered by "order" then "id", optionally narrowed to one id. The other watches the
 * resource linked to a staff user id. Both use FirestoreUtils extensions for retrying snapshot
 * listeners.
 */
package net.quamera.business.firestore.repositories

import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.DocumentReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import net.quamera.business.lib.data.firestore.FirestoreResource
import net.quamera.business.utils.firestore.FirestoreUtils
import net.quamera.common.base.utils.ExceptionUtils

/**
 * Firestore repository for Resources collection
 */
class FirestoreResourcesRepository(
    businessRootDocRef: DocumentReference
) {
    /**
     * The collection reference is built on first access, not at construction.
     */
    private val collection by lazy {
        businessRootDocRef.collection("resources")
    }

    fun listenToResources(resourceId: Int? = null): Flow<List<FirestoreResource>> {
        return with(FirestoreUtils) {
            collection
                .whereEqualTo("deleted", null)
                .whereEqualTo("active", true)
                // Narrow down to a single resource only when an id is given
                .let { query -> resourceId?.let { query.whereEqualTo("id", it) } ?: query }
                .orderBy("order")
                .orderBy("id")
                .snapshotsWithRetry("FirestoreResourcesRepository.listenToResources")
                .mapSafeToObjects(FirestoreResource::class.java)
        }
    }

    fun listenToCurrentStaffer(userId: Int): Flow<FirestoreResource?> {
        return with(FirestoreUtils) {
            collection
                .whereEqualTo("staff_user_id", userId)
                .limit(1L)
                .snapshotsWithRetry("FirestoreResourcesRepository.listenToCurrentStaffer")
        }
            .map { snapshot ->
                var result: FirestoreResource? = null
                // Only the first document change of each snapshot is read; a snapshot with no
                // changes emits null.
                snapshot.documentChanges.firstOrNull()?.let { documentChange ->
                    when(documentChange.type) {
                        // An ADDED change leaves result null, so that snapshot emits null.
                        DocumentChange.Type.ADDED -> Unit
                        // REMOVED is decoded like MODIFIED, so a removal emits the document's data
                        // rather than null.
                        DocumentChange.Type.MODIFIED, DocumentChange.Type.REMOVED -> {
                            result = ExceptionUtils.runSafeWithCrashRecording {
                                documentChange.document.toObject(FirestoreResource::class.java)
                            }
                        }
                    }
                }
                result
            }
    }
}
