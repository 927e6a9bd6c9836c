/*
 * Response wrapping one voucher for a gift card lookup; the voucher stays null when the JSON lacks
 * it.
 */
package net.quamera.business.lib.connection.response.business.giftcards

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.business.lib.data.business.giftcards.Voucher

class GetGiftCardResponse(
    @SerializedName("voucher")
    val voucher: Voucher? = null
) : BaseResponse()
