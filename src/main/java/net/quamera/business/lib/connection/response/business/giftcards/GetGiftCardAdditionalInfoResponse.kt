/*
 * Response body carrying a gift card's payment details text, which stays null when the JSON omits
 * it.
 */
package net.quamera.business.lib.connection.response.business.giftcards

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

data class GetGiftCardAdditionalInfoResponse(
    @SerializedName("payment_details")
    val paymentDetails: String? = null
) : BaseResponse()
