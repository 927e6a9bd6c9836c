/*
 * Wraps a single gift card sent under "voucher"; as a plain class it compares by identity, not by
 * its field.
 */
package net.quamera.business.lib.connection.response.business.giftcards

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.giftcards.GiftCard
import net.quamera.common.base.networking.response.BaseResponse

class GiftCardResponse(
        @SerializedName("voucher")
        val giftCard: GiftCard? = null
) : BaseResponse()
