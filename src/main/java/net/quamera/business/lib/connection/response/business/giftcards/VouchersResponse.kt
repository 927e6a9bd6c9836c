package net.quamera.business.lib.connection.response.business.giftcards

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.giftcards.Voucher
import net.quamera.common.base.networking.response.BaseResponse

/**
 * Vouchers response.
 *
 */
class VouchersResponse(

        // Page of the result.
        @SerializedName("page")
        val page: Int? = null,

        // Number of results per page.
        @SerializedName("per_page")
        val perPage: Int? = null,

        // Overall count of vouchers found.
        @SerializedName("count")
        val count: Int = 0,

        // List of returned vouchers.
        @SerializedName("vouchers")
        val vouchers: List<Voucher>? = null
) : BaseResponse()
