/*
 * Gson maps one payout history response. The results list may be null, and count defaults to zero
 * when its key is missing.
 */
package net.quamera.business.lib.connection.response.business.fastpayouts

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.fastpayouts.FastPayoutsPayoutDetails
import net.quamera.common.base.networking.response.BaseResponse

class FastPayoutsPayoutsHistoryResponse(
    @SerializedName("results")
    val results: List<FastPayoutsPayoutDetails>? = null,
    @SerializedName("count")
    val count: Int = 0,
) : BaseResponse()
