/*
 * Returns a lambda forwarding each string value unchanged to onPaymentDetailsChanged.
 */
package net.quamera.business.activities.giftcards

fun paymentDetailsChangedHandler(
    onPaymentDetailsChanged: (value: String) -> Unit
): (value: String) -> Unit = {
    onPaymentDetailsChanged(it)
}
