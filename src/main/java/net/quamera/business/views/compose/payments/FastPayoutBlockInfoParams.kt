/*
 * Wraps one infoText string as a params object compared by value.
 */
package net.quamera.business.views.compose.payments

data class FastPayoutBlockInfoParams(
    val infoText: String,
)
