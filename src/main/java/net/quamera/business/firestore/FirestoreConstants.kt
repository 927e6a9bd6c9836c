/*
 * Names the Firestore collections and document fields that the repositories use in their paths and
 * queries, so the query builders and the stored documents agree on spelling.
 */
package net.quamera.business.firestore

object FirestoreConstants {

    const val TAG = "firestore"
    /**
     * APP_NAME reuses the tag string, so changing TAG renames both.
     */
    const val APP_NAME = TAG

    const val COLLECTION_BUSINESSES = "businesses"
    const val COLLECTION_RESOURCES = "resources"
    const val COLLECTION_RESOURCES_CALENDARS = "calendars"
    const val COLLECTION_BUSINESS_CALENDARS = "business_calendars"

    const val FIELD_RESOURCE_ID = "id"
    const val FIELD_RESOURCE_USER_ID = "staff_user_id"
    const val FIELD_RESOURCE_ACTIVE = "active"
    const val FIELD_RESOURCE_DELETED = "deleted"
    const val FIELD_RESOURCE_ORDER = "order"

    const val FIELD_CALENDAR_RESOURCE_ID = "resource_id"
    const val FIELD_CALENDAR_DELETED = "deleted"
    const val FIELD_CALENDAR_DATE = "date"
}
