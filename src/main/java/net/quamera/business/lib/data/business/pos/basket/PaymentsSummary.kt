/*
 * Carries a basket's payment totals as Gson reads them from JSON, keyed by the snake_case names in
 * each annotation, and is Serializable so it can be passed whole.
 */
package net.quamera.business.lib.data.business.pos.basket

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.quamera.business.lib.data.business.pos.PosPaymentType

/**
 * Every field defaults to null, so a key missing from the JSON leaves that field null, and callers
 * must check before use.
 */
data class PaymentsSummary(
    @SerializedName("total")
    val total: PaymentAmountDetails? = null,

    @SerializedName("already_paid")
    val alreadyPaid: PaymentAmountDetails? = null,

    @SerializedName("remaining")
    val remaining: PaymentAmountDetails? = null,

    @SerializedName("payment_type")
    val paymentType: PosPaymentType? = null,

    @SerializedName("status")
    val status: PaymentStatus? = null
) : Serializable
