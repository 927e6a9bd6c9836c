/*
 * Models one family-and-friends member that Gson reads and writes under snake_case JSON keys. It
 * is Serializable, so it can go through Java serialization.
 */
package net.quamera.business.lib.data.business.familyandfriends

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.business.lib.data.business.customers.CustomerPhoto

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can use. Any
 * absent key then keeps its default: id 0, flags false, the rest null.
 */
class FamilyAndFriendsMember(
    @SerializedName(value = "id") var id: Int = 0,
    @SerializedName(value = "cell_phone") var cellPhone: String? = null,
    @SerializedName(value = "email") var email: String? = null,
    @SerializedName(value = "display_name") var displayName: String? = null,
    @SerializedName(value = "first_name") var firstName: String? = null,
    @SerializedName(value = "last_name") var lastName: String? = null,
    @SerializedName(value = "full_name") var fullName: String? = null,
    @SerializedName(value = "is_parent") var isParent: Boolean = false,
    @SerializedName(value = "photo") var photo: CustomerPhoto? = null,
    @SerializedName(value = "relationship_type") var relationshipType: FamilyAndFriendsRelationshipType? = null,
    @SerializedName(value = "visible_in_business") var visibleInBusiness: Boolean = false,
    @SerializedName(value = "use_parent_data") var useParentData: Boolean = false,
) : Serializable
