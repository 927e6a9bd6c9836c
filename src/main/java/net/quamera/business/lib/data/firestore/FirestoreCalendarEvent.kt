/*
 * Maps a Firestore calendar event to an all-day flag, a from/till time range, a type and extra
 * data, read from snake_case stored fields.
 */
package net.quamera.business.lib.data.firestore

import com.google.firebase.Timestamp
import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.PropertyName
import java.io.Serializable

/**
 * All properties default to null, so a document that lacks any of these fields still maps, and
 * extra fields are skipped.
 */
@IgnoreExtraProperties
data class FirestoreCalendarEvent(
        @PropertyName("all_day") @JvmField val allDay: Boolean? = null,
        @PropertyName("event_from") @JvmField val from: Timestamp? = null,
        @PropertyName("event_till") @JvmField val till: Timestamp? = null,
        @PropertyName("type") val type: FirestoreCalendarEventType? = null,
        @PropertyName("data") @JvmField val additionalData: FirestoreCalendarEventData? = null
) : Serializable
