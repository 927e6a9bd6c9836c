/*
 * Maps one resource's calendar document from Firestore: its string id, the owning resource's
 * integer id and its events keyed by string.
 */
package net.quamera.business.lib.data.firestore

import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.PropertyName
import java.io.Serializable

/**
 * If the document has no events field, events is null rather than empty.
 */
@IgnoreExtraProperties
data class FirestoreResourceCalendar(
    @PropertyName("id")
    val id: String? = null,

    @PropertyName("events")
    val events: Map<String, FirestoreCalendarEvent>? = null,

    @PropertyName("resource_id")
    @JvmField
    val resourceId: Int? = null,
) : Serializable
