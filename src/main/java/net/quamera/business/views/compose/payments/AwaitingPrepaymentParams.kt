/*
 * Holds the preformatted deadline and amount strings that AwaitingPrepayment displays.
 */
package net.quamera.business.views.compose.payments

data class AwaitingPrepaymentParams(
    val prepaymentDeadline: String,
    val prepaymentAmount: String
)
