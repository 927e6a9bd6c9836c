/*
 * Wraps the gift card purchase methods settings read from the "purchase_methods" key, which stays
 * null when the reply leaves it out.
 */
package net.quamera.business.lib.connection.response.business.giftcards

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.giftcards.GiftCardsPurchaseMethods
import net.quamera.common.base.networking.response.BaseResponse

data class GiftCardPurchaseMethodsSettingsResponse(
        @SerializedName("purchase_methods")
        val purchaseMethods: GiftCardsPurchaseMethods? = null
) : BaseResponse()
