/*
 * Serializable model of a bookable resource read from JSON. Most of its fields are open so that
 * subclasses can override them.
 */
package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class BookingResource(
        @SerializedName("id")
        open var id: Int? = null,

        @SerializedName("description")
        open var description: String? = null,

        @SerializedName("visible")
        var visible: Boolean = false,

        @SerializedName("staff_user_exists")
        var staffUserExists: Boolean = false,

        @SerializedName("photo_url")
        open var photoUrl: String? = null,

        @SerializedName("type")
        open var type: ResourceType? = null,

        @SerializedName("name")
        open var name: String? = null,

        @SerializedName("position")
        var position: String? = null
) : Serializable {

    /**
     * Equality rests on id alone, so resources that share an id are equal even when their names
     * differ, and two resources with null ids are also equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is BookingResource) {
            return id == other.id
        }
        return false
    }

    /**
     * Matches equals by hashing the id, with 0 for null; an id of 0 and a null id share a hash yet
     * are not equal.
     */
    override fun hashCode(): Int {
        return id ?: 0
    }
}
