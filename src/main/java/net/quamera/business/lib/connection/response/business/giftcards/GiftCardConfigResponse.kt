/*
 * Carries the gift card configuration nested under the "voucher_config" key, so callers must
 * handle null when that key is missing.
 */
package net.quamera.business.lib.connection.response.business.giftcards

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.giftcards.GiftCardConfig
import net.quamera.common.base.networking.response.BaseResponse

data class GiftCardConfigResponse(
        @SerializedName("voucher_config")
        val giftCardConfig: GiftCardConfig? = null
) : BaseResponse()
