package net.quamera.business.lib.connection.response.business.giftcards

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.giftcards.VoucherTemplateSimple
import net.quamera.common.base.networking.response.BaseResponse

/**
 * Voucher templates response.
 *
 */
class VoucherTemplatesResponse(

        // Page of the result.
        @SerializedName("page")
        val page: Int = 0,

        // Number of results per page.
        @SerializedName("per_page")
        val perPage: Int = 0,

        // Overall count of voucher templates found.
        @SerializedName("count")
        val count: Int = 0,

        // List of returned voucher templates.
        @SerializedName("voucher_templates")
        val voucherTemplatesSimple: List<VoucherTemplateSimple>? = null

) : BaseResponse()
