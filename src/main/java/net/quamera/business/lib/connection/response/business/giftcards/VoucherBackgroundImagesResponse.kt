/*
 * Lists voucher background images from "voucher_background_images"; a missing key gives null
 * rather than an empty list, so callers check before iterating.
 */
package net.quamera.business.lib.connection.response.business.giftcards

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.giftcards.VoucherBackground
import net.quamera.common.base.networking.response.BaseResponse

class VoucherBackgroundImagesResponse(
	@SerializedName("voucher_background_images")
	val voucherBackgroundImages: List<VoucherBackground>? = null
) : BaseResponse()
