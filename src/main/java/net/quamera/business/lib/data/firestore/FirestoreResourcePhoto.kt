/*
 * Maps a resource's nested photo object, reading image_url into url, which stays null when absent.
 */
package net.quamera.business.lib.data.firestore

import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.PropertyName
import java.io.Serializable

@IgnoreExtraProperties
data class FirestoreResourcePhoto(@PropertyName("image_url")
                             @JvmField
                             val url: String? = null) : Serializable
