/*
 * Gson-decoded response carrying default permission overrides under three JSON keys; each field
 * stays null when its key is missing.
 */
package net.quamera.business.lib.connection.response.business.resources

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.resources.PermissionOverrides
import net.quamera.common.base.networking.response.BaseResponse

data class ResourcePermissionOverridesDefaultResponse(
    @SerializedName("staff") val basic: PermissionOverrides? = null,
    @SerializedName("advanced") val advanced: PermissionOverrides? = null,
    @SerializedName("reception") val reception: PermissionOverrides? = null,
) : BaseResponse()
