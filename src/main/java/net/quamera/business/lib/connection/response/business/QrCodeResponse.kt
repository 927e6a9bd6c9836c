/*
 * Carries a QR image URL from qr_image_url, and the class is open so other responses can extend
 * it.
 */
package net.quamera.business.lib.connection.response.business

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

open class QrCodeResponse(
	@SerializedName("qr_image_url")
	val qrImageUrl: String? = null
) : BaseResponse()
