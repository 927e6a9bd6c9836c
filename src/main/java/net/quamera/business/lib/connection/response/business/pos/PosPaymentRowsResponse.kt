/*
 * Holds a page of compacted payment rows read by Gson from "payment_rows", plus a count that
 * defaults to zero, on top of the base response.
 */
package net.quamera.business.lib.connection.response.business.pos

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.payouts.PaymentRowCompacted
import net.quamera.common.base.networking.response.BaseResponse

class PosPaymentRowsResponse(
    @SerializedName("payment_rows")
    val paymentRows: ArrayList<PaymentRowCompacted>? = null,
    @SerializedName("count")
    val count: Int = 0
) : BaseResponse()
