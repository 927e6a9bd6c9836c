/*
 * Holds a Firestore-mapped id plus a time range, with the stored fields hour_from and hour_till
 * read into from and till.
 */
package net.quamera.business.lib.data.firestore

import com.google.firebase.Timestamp
import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.PropertyName
import java.io.Serializable

/**
 * Every property defaults to null, which gives Firestore the no-argument constructor it needs to
 * build this class.
 */
@IgnoreExtraProperties
data class FirestoreBusinessCalendar(
        @PropertyName("id") val id: String? = null,
        @PropertyName("hour_from") @JvmField val from: Timestamp? = null,
        @PropertyName("hour_till") @JvmField val till: Timestamp? = null
) : Serializable
