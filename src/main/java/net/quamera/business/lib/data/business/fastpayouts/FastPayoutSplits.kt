/*
 * Five payout amounts and fees for one fast payout, nested in FastPayoutsPayoutDetails.
 */
package net.quamera.business.lib.data.business.fastpayouts

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Each amount is a nullable Double that stays null when its key is absent. As a data class, two
 * splits with equal amounts are equal objects.
 */
data class FastPayoutSplits(
    @SerializedName("total_amount")
    val totalAmount: Double? = null,
    @SerializedName("fast_payout_provision")
    val fastPayoutProvision: Double? = null,
    @SerializedName("fast_payout_txn_fee")
    val fastPayoutTxnFee: Double? = null,
    @SerializedName("total_fee_amount")
    val totalFeeAmount: Double? = null,
    @SerializedName("total_payout_amount")
    val totalPayoutAmount: Double? = null,
): Serializable
