/*
 * Wraps Firestore snapshot listeners with logged, delayed retries, maps snapshots to typed objects
 * while skipping null results, and keeps staff data in step with Firestore. Query and document
 * listeners share one private retry operator, so both recover from errors the same way. The merge
 * helper rewrites a staffer StateFlow from Firestore resources. The listener helper watches the
 * logged-in staffer and logs out on deletion or an access level change.
 */
package net.quamera.business.utils.firestore

import android.util.Log
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.snapshots
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.update
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.firestore.repositories.FirestoreResourcesRepository
import net.quamera.business.lib.data.business.ResourceType
import net.quamera.business.lib.data.business.Staff
import net.quamera.business.lib.data.firestore.FirestoreResource
import net.quamera.business.lib.data.resources.Resource
import net.quamera.business.utils.LogoutUtils
import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.common.base.utils.ExceptionUtils
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object FirestoreUtils {

    /**
     * After ten re-collections, the eleventh error reaches the collector.
     */
    private const val ON_ERROR_RETRIES_COUNT = 10L

    internal val ON_ERROR_RETRY_DELAY = 1.toDuration(DurationUnit.SECONDS)

    fun Query.snapshotsWithRetry(errorMessage: String): Flow<QuerySnapshot> {
        return snapshots().retry(errorMessage)
    }

    fun DocumentReference.snapshotsWithRetry(errorMessage: String): Flow<DocumentSnapshot> {
        return snapshots().retry(errorMessage)
    }

    /**
     * The list is rebuilt from Firestore alone: non-staff resources and staffers missing from
     * Firestore are dropped. Given [A, B] with Firestore staff [B, C], the result is [B updated, C
     * new].
     */
    fun updateWithFirestore(staffers: MutableStateFlow<List<Resource>>, firestoreResources: List<FirestoreResource>?) {
        // Until Firestore answers there is no list, and the staffers stay as they are.
        firestoreResources ?: return
        staffers.update { resources ->
            firestoreResources.filter { it.type == ResourceType.STAFF_MEMBER }
                .map { firestoreResource ->
                    val resource = resources.find { it.id == firestoreResource.id }
                    val invited = DateFormatUtils.formatAsString(firestoreResource.invited?.toDate())
                    // A staffer already in the list is copied, so fields not passed here keep
                    // their values. An unknown id is built fresh through toResource.
                    resource?.copy(
                        firestoreResource.name,
                        firestoreResource.position,
                        firestoreResource.getAccessLevel(),
                        firestoreResource.photo?.url,
                        invited,
                    ) ?: firestoreResource.toResource()
                }
        }
    }

    /**
     * Listens to the current staffer and logs out when the staffer is deleted
     * or its access level no longer matches the current one.
     */
    suspend fun listenToCurrentStafferAndHandleTokenExpiry(
        repository: FirestoreResourcesRepository,
        loggedInUser: Staff?,
        currentStaffer: Resource?,
        activity: BaseActivity?,
    ) {
        loggedInUser ?: return

        // An error is logged and ends the listening without a logout, and the function returns.
        repository.listenToCurrentStaffer(loggedInUser.id)
            .catch { e ->
                Log.e("firestore", "Listen to current staffer error", e)
            }
            .filterNotNull()
            .collectLatest { staff ->
                if (!(staff.deleted == null && staff.getAccessLevel() == currentStaffer?.accessLevel)) {
                    // With no activity there is nothing to log out from, so the change is ignored.
                    activity?.let {
                        LogoutUtils.logout(
                            it,
                            LogoutUtils.Type.AccessTokenExpired
                        )
                    }
                }
            }
    }

    /**
     * The predicate always returns true, so every error within the count is retried after the
     * one-second suspension.
     */
    private fun <T> Flow<T>.retry(errorMessage: String): Flow<T> {
        return retry(ON_ERROR_RETRIES_COUNT) { e ->
            Log.e("firestore", errorMessage, e)
            delay(ON_ERROR_RETRY_DELAY)
            true
        }
    }

    /**
     * Each snapshot emits a list, possibly empty, since documents whose mapping gives null are
     * dropped.
     */
    fun <T> Flow<QuerySnapshot>.mapSafeToObjects(valueType: Class<T>): Flow<List<T>> = mapNotNull { querySnapshot ->
        querySnapshot.documents.mapNotNull { snapshot ->
            ExceptionUtils.runSafeWithCrashRecording {
                snapshot.toObject(valueType)
            }
        }
    }

    /**
     * A missing document gives null from toObject, so that snapshot emits nothing.
     */
    fun <T> Flow<DocumentSnapshot>.mapSafeToObject(valueType: Class<T>): Flow<T> = mapNotNull { snapshot ->
        ExceptionUtils.runSafeWithCrashRecording {
            snapshot.toObject(valueType)
        }
    }
}
