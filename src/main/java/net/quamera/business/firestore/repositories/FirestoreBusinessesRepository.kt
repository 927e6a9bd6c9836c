/*
 * Turns the business's root Firestore document into a stream of parsed FirestoreBusinessDetails,
 * using the document reference the caller supplies. Listening goes through snapshotsWithRetry,
 * labelled with the method name, and mapSafeToObject converts each snapshot to the details type.
 */
package net.quamera.business.firestore.repositories

import com.google.firebase.firestore.DocumentReference
import net.quamera.business.lib.data.firestore.FirestoreBusinessDetails
import net.quamera.business.utils.firestore.FirestoreUtils.mapSafeToObject
import net.quamera.business.utils.firestore.FirestoreUtils.snapshotsWithRetry

/**
 * Holds nothing but the reference, so each call to listenToBusinessDetails builds a new flow
 * chain.
 */
class FirestoreBusinessesRepository(
    private val businessRootDocRef: DocumentReference,
) {

    /**
     * Listens for FirestoreBusinessDetails updates in realtime.
     *
     * @return Flow<[FirestoreBusinessDetails]>
     */
    fun listenToBusinessDetails() =
        businessRootDocRef
            .snapshotsWithRetry("FirestoreBusinessesRepository.listenToBusinessDetails")
            .mapSafeToObject(FirestoreBusinessDetails::class.java)
}
