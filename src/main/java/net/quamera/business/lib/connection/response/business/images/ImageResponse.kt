/*
 * Reads one Image from the JSON "data" key; image is null if the key is absent or null.
 */
package net.quamera.business.lib.connection.response.business.images

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.images.Image
import net.quamera.common.base.networking.response.BaseResponse

class ImageResponse(@SerializedName("data") val image: Image? = null): BaseResponse()
