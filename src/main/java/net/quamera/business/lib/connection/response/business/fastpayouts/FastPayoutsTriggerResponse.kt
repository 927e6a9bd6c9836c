/*
 * Gson maps the totals returned when a fast payout is triggered as nullable Doubles. The class
 * does not compute or check how the amount, fee and payout totals relate.
 */
package net.quamera.business.lib.connection.response.business.fastpayouts

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

class FastPayoutsTriggerResponse(
    @SerializedName("total_amount")
    val totalAmount: Double? = null,
    @SerializedName("total_fee_amount")
    val totalFeeAmount: Double? = null,
    @SerializedName("total_payout_amount")
    val totalPayoutAmount: Double? = null,
) : BaseResponse()
