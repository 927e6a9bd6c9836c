/*
 * Reply for one page of payouts that carries the page position and the overall count.
 */
package net.quamera.business.lib.connection.response.business.paymentsdashboard

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.business.lib.data.payouts.Payout

/**
 * page and perPage stay null when not returned, while count defaults to 0, so a missing count
 * looks like an empty history.
 */
class PayoutsResponse(
    @SerializedName("page") val page: Int? = null,
    @SerializedName("per_page") val perPage: Int? = null,
    @SerializedName("count") val count: Int = 0,
    @SerializedName("payouts") val payouts: ArrayList<Payout>? = null
) : BaseResponse()
