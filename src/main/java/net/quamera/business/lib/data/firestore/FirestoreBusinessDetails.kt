/*
 * Wraps one optional location, read from the location field of a Firestore document.
 */
package net.quamera.business.lib.data.firestore

import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.PropertyName
import net.quamera.business.lib.data.Location
import java.io.Serializable

/**
 * The null default allows construction with no arguments.
 */
@IgnoreExtraProperties
data class FirestoreBusinessDetails(
        @PropertyName("location") val location: Location? = null
) : Serializable
