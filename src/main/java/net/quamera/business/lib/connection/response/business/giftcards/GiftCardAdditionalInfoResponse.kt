/*
 * Wraps the gift card payment details text read from "payment_details", which stays null when the
 * key is absent.
 */
package net.quamera.business.lib.connection.response.business.giftcards

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse

data class GiftCardAdditionalInfoResponse(
        @SerializedName("payment_details")
        val paymentDetails: String? = null
) : BaseResponse()
