/*
 * Gson-decoded response wrapping one resource's details under the resource key; resource stays
 * null if the key is absent.
 */
package net.quamera.business.lib.connection.response.business.resources

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.resources.ResourceDetails
import net.quamera.common.base.networking.response.BaseResponse

data class ResourceResponse(
    @SerializedName("resource") val resource: ResourceDetails? = null,
) : BaseResponse()
