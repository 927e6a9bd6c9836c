/*
 * Pairs an optional payment row with an optional fund transfer as one cash-flow entry read from
 * JSON.
 */
package net.quamera.business.lib.data.payouts

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BusinessCashFlow(
    @SerializedName("payment_row")
    var paymentRow: PaymentRowCompacted? = null,
    @SerializedName("fund_transfer")
    var fundTransfer: FundTransfer? = null
) : Serializable
