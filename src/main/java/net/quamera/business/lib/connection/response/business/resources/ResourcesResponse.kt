/*
 * Gson-decoded list of resources, with a separate count read from resources_count.
 */
package net.quamera.business.lib.connection.response.business.resources

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.resources.Resource
import net.quamera.common.base.networking.response.BaseResponse

data class ResourcesResponse(
        @SerializedName("resources") val resources: List<Resource>? = null,
        @SerializedName("resources_count") val resourcesCount: Int = 0
) : BaseResponse()
