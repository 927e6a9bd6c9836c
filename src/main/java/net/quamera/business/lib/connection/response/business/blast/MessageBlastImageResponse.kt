/*
 * Carries a blast image's id and image string from a reply; when unset, the id is zero and the
 * image null.
 */
package net.quamera.business.lib.connection.response.business.blast

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

class MessageBlastImageResponse(
        @SerializedName("image_id") val imageId: Int = 0,
        @SerializedName("image") val image: String? = null
) : BaseResponse()
