/*
 * Holds a staff member as mapped from Firestore, with every field defaulting to null so the mapper
 * can build it without arguments, and copies its fields into a Resource.
 */
package net.quamera.business.lib.data.firestore

import com.google.firebase.Timestamp
import com.google.firebase.firestore.PropertyName

import java.io.Serializable

import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.lib.data.resources.Resource

data class FirestoreStaffer(
    val id: Int? = null,
    @PropertyName("name") val name: String? = null,
    @PropertyName("position") val position: String? = null,
    @PropertyName("staff_access_level") @JvmField val stafferAccessLevel: String? = null,
    @PropertyName("deleted") val deleted: Timestamp? = null,
    ) : Serializable {

    /**
     * Parsed again on each read; a null stored string gives null without calling fromString.
     */
    val accessLevel: AccessLevel?
        get() = stafferAccessLevel?.let { AccessLevel.fromString(it) }

    /**
     * The deleted timestamp is not passed to the Resource.
     */
    fun createResource() = Resource(
        id = id,
        name = name,
        position = position,
        accessLevel = accessLevel
    )
}
