/*
 * Returns a no-argument lambda that just invokes onSavePaymentDetailsClicked.
 */
package net.quamera.business.activities.giftcards

fun savePaymentDetailsClickHandler(
    onSavePaymentDetailsClicked: () -> Unit
): () -> Unit = {
    onSavePaymentDetailsClicked()
}
