/*
 * Reports whether the payment intent was authorized, which defaults to false, and the payment row
 * status, which Gson maps from "payment_row_status" into sdiTransactionStatus.
 */
package net.quamera.business.lib.connection.response.business.pos

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.stripe.SDITransactionStatus
import net.quamera.common.base.networking.response.BaseResponse

class SDITransactionStatusResponse (
    @SerializedName("payment_intent_authorized")
    val paymentIntentAuthorized: Boolean = false,
    @SerializedName("payment_row_status")
    val sdiTransactionStatus: SDITransactionStatus? = null
) : BaseResponse()
