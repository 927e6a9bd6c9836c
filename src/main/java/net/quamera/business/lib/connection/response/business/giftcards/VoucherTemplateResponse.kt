/*
 * Wraps one voucher template sent under "voucher_template", null if absent; as a plain class it
 * has no generated copy or equals.
 */
package net.quamera.business.lib.connection.response.business.giftcards

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.giftcards.VoucherTemplate
import net.quamera.common.base.networking.response.BaseResponse

class VoucherTemplateResponse(
        @SerializedName("voucher_template")
        val voucherTemplate: VoucherTemplate? = null
) : BaseResponse()
