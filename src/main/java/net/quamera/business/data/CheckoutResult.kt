/*
 * Outcomes a checkout can report; every case except Success carries a required transaction id,
 * overriding the nullable base property that Success leaves null.
 */
package net.quamera.business.data

import java.io.Serializable

sealed class CheckoutResult(
    open val transactionId: Int? = null,
) : Serializable {
    data object Success : CheckoutResult()

    data class CancelStripeIntent(
        override val transactionId: Int,
        val stripeIntentId: Int,
    ) : CheckoutResult()

    data class Refresh(
        override val transactionId: Int,
    ) : CheckoutResult()

    data class Abort(
        override val transactionId: Int,
    ) : CheckoutResult()
}
