/*
 * Extends Resource with permission overrides; the first ten constructor arguments are plain
 * parameters handed up to Resource, so Gson fills them through Resource's annotated fields.
 */
package net.quamera.business.lib.data.resources

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.lib.data.business.ResourceType

class CurrentStaffer(
	id: Int? = null,
	type: ResourceType? = null,
	name: String? = null,
	description: String? = null,
	position: String? = null,
	accessLevel: AccessLevel? = null,
	photoUrl: String? = null,
	isCurrentUser: Boolean = false,
	staffUserExists: Boolean = false,
	invited: String? = null,

	@SerializedName("permission_overrides")
	val permissionOverrides: PermissionOverrides? = null
) : Resource(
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
