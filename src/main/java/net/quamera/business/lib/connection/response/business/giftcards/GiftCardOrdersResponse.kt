/*
 * Holds one page of gift card orders with the paging values page, per_page and total count; each
 * number stays 0 and results null when absent.
 */
package net.quamera.business.lib.connection.response.business.giftcards

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.giftcards.GiftCardOrder
import net.quamera.common.base.networking.response.BaseResponse

data class GiftCardOrdersResponse(
        @SerializedName("page")
        val page: Int = 0,
        @SerializedName("per_page")
        val perPage: Int = 0,
        @SerializedName("count")
        val count: Int = 0,
        @SerializedName("results")
        val results: List<GiftCardOrder>? = null
) : BaseResponse()
