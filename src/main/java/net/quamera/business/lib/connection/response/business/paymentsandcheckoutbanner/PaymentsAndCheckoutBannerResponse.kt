/*
 * Wraps a Gson-parsed server reply whose "banner" key picks a payments and checkout banner type,
 * on top of the shared BaseResponse.
 */
package net.quamera.business.lib.connection.response.business.paymentsandcheckoutbanner

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.paymentsandcheckoutbanner.PaymentsAndCheckoutBannerType
import net.quamera.common.base.networking.response.BaseResponse

class PaymentsAndCheckoutBannerResponse(
	@SerializedName("banner")
	val bannerType: PaymentsAndCheckoutBannerType? = null
) : BaseResponse()
