/*
 * Reply to the payout details request, holding the payments, point-of-sale transactions and cash
 * flows returned for one payout.
 */
package net.quamera.business.lib.connection.response.business.paymentsdashboard

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.business.lib.data.business.pos.PosTransaction
import net.quamera.business.lib.data.payouts.BusinessCashFlow
import net.quamera.business.lib.data.payouts.PayoutDetailsRow

/**
 * Each list is null, not empty, when its key is absent, so callers must handle null apart from an
 * empty list; cashFlows comes from the cash_flows key.
 */
class PayoutDetailsResponse(
    @SerializedName("payments") val payments: ArrayList<PayoutDetailsRow>? = null,
    @SerializedName("transactions") val transactions: ArrayList<PosTransaction>? = null,
    @SerializedName("cash_flows") val cashFlows: ArrayList<BusinessCashFlow>? = null
) : BaseResponse()
