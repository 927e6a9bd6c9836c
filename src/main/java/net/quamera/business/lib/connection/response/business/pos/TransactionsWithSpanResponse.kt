/*
 * Holds compacted payment rows as a read-only List with a nullable count, so an absent count stays
 * null rather than zero.
 */
package net.quamera.business.lib.connection.response.business.pos

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.payouts.PaymentRowCompacted
import net.quamera.common.base.networking.response.BaseResponse

class TransactionsWithSpanResponse(
    @SerializedName("payment_rows")
    val paymentRows: List<PaymentRowCompacted>? = null,
    @SerializedName("count")
    val count: Int? = null
) : BaseResponse()
