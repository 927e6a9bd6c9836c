/*
 * Parses one page of voucher list results, pairing the simple vouchers with the page, per_page and
 * count values. A missing page or per_page stays null, and a missing count reads as 0.
 */
package net.quamera.business.lib.connection.response.business.giftcards

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.business.lib.data.business.giftcards.VoucherSimple

class GetVouchersResponse(
    @SerializedName("page")
    val page: Int? = null,
    @SerializedName("per_page")
    val perPage: Int? = null,
    @SerializedName("count")
    val count: Int = 0,
    @SerializedName("vouchers")
    val vouchers: List<VoucherSimple>? = null
) : BaseResponse()
