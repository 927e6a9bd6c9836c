/*
 * Pairs image comments from "data" with a separate "count" field; count defaults to 0 and is never
 * derived from the list's size.
 */
package net.quamera.business.lib.connection.response.business.images

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.images.ImageComment
import net.quamera.common.base.networking.response.BaseResponse

class ImageCommentsResponse(
        @SerializedName("data") val comments: List<ImageComment>? = null,
        @SerializedName("count") val count: Int = 0) : BaseResponse()
