/*
 * Holds an optional refund amount, sent by Gson as "refund_amount".
 */
package net.quamera.business.lib.data.payments

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RefundParams(
    @SerializedName("refund_amount")
    val refundAmount: Int? = null
) : Serializable
