/*
 * Fast payout detail response that adds split data and a description to the status, date and
 * destination fields it inherits from BaseFastPayoutsPayoutDetailsResponse.
 */
package net.quamera.business.lib.connection.response.business.fastpayouts

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.fastpayouts.FastPayoutSplits

class FastPayoutsFastPayoutDetailsResponse(
    @SerializedName("fast_payout_splits")
    val fastPayoutSplits: FastPayoutSplits? = null,
    @SerializedName("description")
    val description: String? = null,
) : BaseFastPayoutsPayoutDetailsResponse()
