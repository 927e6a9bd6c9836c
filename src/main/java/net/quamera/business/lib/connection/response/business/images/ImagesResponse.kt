/*
 * Holds a list of images from "data" plus an independent "count" that stays 0 when missing, so
 * count and images.size may differ.
 */
package net.quamera.business.lib.connection.response.business.images

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.images.Image
import net.quamera.common.base.networking.response.BaseResponse

class ImagesResponse(
        @SerializedName("data") val images: List<Image>? = null,
        @SerializedName("count") val count: Int = 0) : BaseResponse()
