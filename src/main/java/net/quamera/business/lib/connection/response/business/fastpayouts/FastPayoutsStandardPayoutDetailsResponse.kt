/*
 * Standard payout detail response that extends the base payout details with an amount breakdown
 * and the transactions behind the payout. Every amount arrives as a String rather than a number,
 * so callers must parse it before doing arithmetic. Gson leaves any missing key null.
 */
package net.quamera.business.lib.connection.response.business.fastpayouts

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.fastpayouts.FastPayoutsStandardPayoutTransaction

class FastPayoutsStandardPayoutDetailsResponse(
    @SerializedName("payout_value")
    val payoutValue: String? = null,
    @SerializedName("payout_total_value")
    val payoutTotalValue: String? = null,
    @SerializedName("commission_value")
    val commissionValue: String? = null,
    @SerializedName("transactions_value")
    val transactionsValue: String? = null,
    @SerializedName("chargebacks_value")
    val chargebacksValue: String? = null,
    @SerializedName("refunds_value")
    val refundsValue: String? = null,
    @SerializedName("transfers_value")
    val transfersValue: String? = null,
    @SerializedName("transactions")
    val transactions: List<FastPayoutsStandardPayoutTransaction>? = null,
) : BaseFastPayoutsPayoutDetailsResponse()
