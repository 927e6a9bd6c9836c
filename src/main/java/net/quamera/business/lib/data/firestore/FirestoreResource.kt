/*
 * Maps a resource document read from Firestore and converts it into two app models: a Resource
 * with access level and a CalendarResource with type. Both conversions pass the id through
 * IntUtils.zeroIfLessOrNull and take the photo URL from the nested photo object. The
 * staff_access_level string is kept raw and only parsed into AccessLevel when converting.
 */
package net.quamera.business.lib.data.firestore

import com.google.firebase.Timestamp
import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.PropertyName
import java.io.Serializable
import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.lib.data.business.ResourceType
import net.quamera.business.lib.data.calendar.CalendarResource
import net.quamera.business.lib.data.resources.Resource
import net.quamera.business.lib.utils.IntUtils

/**
 * Document fields with no matching property are skipped. Every property defaults to null, so the
 * mapper can build an instance without arguments.
 */
@IgnoreExtraProperties
data class FirestoreResource(@PropertyName("id")
                        val id: Int? = null,
                        @PropertyName("name")
                        val name: String? = null,
                        @PropertyName("photo")
                        val photo: FirestoreResourcePhoto? = null,
                        @PropertyName("position")
                        val position: String? = null,
                        @PropertyName("staff_access_level")
                        @JvmField
                        val stafferAccessLevel: String? = null,
                        @PropertyName("deleted")
                        val deleted: Timestamp? = null,
                        @PropertyName("type")
                        val type: ResourceType? = null,
                        @PropertyName("invited")
                        val invited: Timestamp? = null) : Serializable {

    /**
     * Yields null when no access level string is stored; otherwise AccessLevel.fromString does the
     * parsing.
     */
    fun getAccessLevel() = stafferAccessLevel?.let { AccessLevel.fromString(stafferAccessLevel) }

    /**
     * The id passes through IntUtils.zeroIfLessOrNull; photoUrl is null when photo is absent;
     * deleted, invited and type are not carried over.
     */
    fun toResource() = Resource(
            id = IntUtils.zeroIfLessOrNull(id),
            name = name,
            position = position,
            photoUrl = photo?.url,
            accessLevel = getAccessLevel(),
    )

    /**
     * Unlike toResource, this keeps type and drops position and access level.
     */
    fun toCalendarResource() = CalendarResource(
            id = IntUtils.zeroIfLessOrNull(id),
            name = name,
            type = type,
            photoUrl = photo?.url,
    )
}
