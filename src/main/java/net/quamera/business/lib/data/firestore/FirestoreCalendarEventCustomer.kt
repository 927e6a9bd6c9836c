/*
 * Describes a customer on a calendar event, with the stored customer_id field read into id, plus a
 * name, a photo and a cleaned flag.
 */
package net.quamera.business.lib.data.firestore

import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.PropertyName
import java.io.Serializable

/**
 * Nullable defaults let partial documents map.
 */
@IgnoreExtraProperties
data class FirestoreCalendarEventCustomer(
        @PropertyName("customer_id") @JvmField val id: Int? = null,
        @PropertyName("name") val name: String? = null,
        @PropertyName("photo") val photo: FirestoreResourcePhoto? = null,
        @PropertyName("cleaned") val cleaned: Boolean? = null
) : Serializable
