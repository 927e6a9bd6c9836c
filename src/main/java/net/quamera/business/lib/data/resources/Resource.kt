/*
 * Holds a resource record read by Gson, with open properties that subclasses such as
 * CurrentStaffer pass values up to. As an open class it cannot be a data class, so copy, equals
 * and hashCode are written by hand.
 */
package net.quamera.business.lib.data.resources

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.lib.data.business.ResourceType

open class Resource(
	@SerializedName("id")
	open val id: Int? = null,

	@SerializedName("type")
	open val type: ResourceType? = null,

	@SerializedName("name")
	open val name: String? = null,

	@SerializedName("description")
	open val description: String? = null,

	@SerializedName("position")
	open val position: String? = null,

	@SerializedName("staff_access_level")
	open val accessLevel: AccessLevel? = null,

	@SerializedName("photo_url")
	open val photoUrl: String? = null,

	@SerializedName("is_current_user")
	open val isCurrentUser: Boolean = false,

	@SerializedName("staff_user_exists")
	open val staffUserExists: Boolean = false,

	@SerializedName("invited")
	open val invited: String? = null
) : Serializable {

	/**
	 * Lets only these five fields change and keeps the rest; it always builds a base Resource,
	 * even when called on a subclass.
	 */
	fun copy(
		name: String? = this.name,
		position: String? = this.position,
		accessLevel: AccessLevel? = this.accessLevel,
		photoUrl: String? = this.photoUrl,
		invited: String? = this.invited
	): Resource = Resource(
		id,
		type,
		name,
		description,
		position,
		accessLevel,
		photoUrl,
		isCurrentUser,
		staffUserExists,
		invited
	)

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		// Requires the exact same class, so a Resource and a CurrentStaffer with equal fields are
		// never equal, and equality stays symmetric.
		if (javaClass != other?.javaClass) return false

		other as Resource

		if (id != other.id) return false
		if (type != other.type) return false
		if (name != other.name) return false
		if (description != other.description) return false
		if (position != other.position) return false
		if (accessLevel != other.accessLevel) return false
		if (photoUrl != other.photoUrl) return false
		if (isCurrentUser != other.isCurrentUser) return false
		if (staffUserExists != other.staffUserExists) return false
		if (invited != other.invited) return false

		return true
	}

	override fun hashCode(): Int {
		// A null id counts as 0, and each later field is folded in by multiplying by 31.
		var result = id ?: 0
		result = 31 * result + (type?.hashCode() ?: 0)
		result = 31 * result + (name?.hashCode() ?: 0)
		result = 31 * result + (description?.hashCode() ?: 0)
		result = 31 * result + (position?.hashCode() ?: 0)
		result = 31 * result + (accessLevel?.hashCode() ?: 0)
		result = 31 * result + (photoUrl?.hashCode() ?: 0)
		result = 31 * result + isCurrentUser.hashCode()
		result = 31 * result + staffUserExists.hashCode()
		// invited is compared in equals but not hashed, so objects that differ only in invited
		// share a hash, which the equals contract allows.
		return result
	}
}
