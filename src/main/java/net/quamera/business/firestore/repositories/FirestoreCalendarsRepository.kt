/*
 * Streams calendar documents stored under the business root document over a date window, either
 * per resource or for the whole business. Each query is built from field names in
 * FirestoreConstants, listened to through snapshotsWithRetry and mapped to lists of the matching
 * calendar type. Both date bounds are inclusive, so passing the same instant as from and till
 * matches only documents dated exactly at that instant. Business calendars, unlike resource
 * calendars, are not filtered on the deleted field.
 */
package net.quamera.business.firestore.repositories

import com.google.firebase.Timestamp
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import net.quamera.business.firestore.FirestoreConstants
import net.quamera.business.lib.data.firestore.FirestoreBusinessCalendar
import net.quamera.business.lib.data.firestore.FirestoreResourceCalendar
import net.quamera.business.utils.firestore.FirestoreUtils.mapSafeToObjects
import net.quamera.business.utils.firestore.FirestoreUtils.snapshotsWithRetry
import java.util.Date

class FirestoreCalendarsRepository(
    businessRootDocRef: DocumentReference,
) {

    /**
     * Lazy, so no collection reference is made until the first listen; after that it is reused.
     */
    private val resourcesCalendarsCollection: CollectionReference by lazy {
        businessRootDocRef.collection(FirestoreConstants.COLLECTION_RESOURCES_CALENDARS)
    }

    private val businessCalendarsCollection: CollectionReference by lazy {
        businessRootDocRef.collection(FirestoreConstants.COLLECTION_BUSINESS_CALENDARS)
    }


    /**
     * Listens for FirestoreResourceCalendar updates in realtime.
     *
     * @return Flow<[List<FirestoreResourceCalendar>]>
     */
    fun listenToResourcesCalendars(
        from: Date,
        till: Date,
        resourceId: Int?,
    ) = resourcesCalendarsCollection
        .whereEqualTo(FirestoreConstants.FIELD_CALENDAR_DELETED, null)
        .whereGreaterThanOrEqualTo(FirestoreConstants.FIELD_CALENDAR_DATE, Timestamp(from))
        .whereLessThanOrEqualTo(FirestoreConstants.FIELD_CALENDAR_DATE, Timestamp(till))
        .let { query ->
            resourceId?.let {
                // A null resourceId leaves the query unfiltered, returning every resource's
                // calendars in the window. Alongside this, the deleted == null filter passes only
                // documents whose deleted field is stored as null, because Firestore's equality
                // filter skips documents that lack the field.
                query.whereEqualTo(FirestoreConstants.FIELD_CALENDAR_RESOURCE_ID, it)
            } ?: query
        }
        .snapshotsWithRetry("FirestoreCalendarsRepository.listenToResourcesCalendars")
        .mapSafeToObjects(FirestoreResourceCalendar::class.java)

    /**
     * Listens for FirestoreBusinessCalendars updates in realtime.
     *
     * @return Flow<[List<FirestoreBusinessCalendar>]>
     */
    fun listenToBusinessCalendars(
        from: Date,
        till: Date,
    ) = businessCalendarsCollection
        .whereGreaterThanOrEqualTo(FirestoreConstants.FIELD_CALENDAR_DATE, Timestamp(from))
        .whereLessThanOrEqualTo(FirestoreConstants.FIELD_CALENDAR_DATE, Timestamp(till))
        .snapshotsWithRetry("FirestoreCalendarsRepository.listenToBusinessCalendars")
        .mapSafeToObjects(FirestoreBusinessCalendar::class.java)
}
