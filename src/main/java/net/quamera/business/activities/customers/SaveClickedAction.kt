/*
 * Invoking it runs onSaveClicked on the held EditCustomerActivity.
 */
package net.quamera.business.activities.customers

private class SaveClickedAction(val receiver: EditCustomerActivity) : () -> Unit {
    override fun invoke() = receiver.onSaveClicked()
}
