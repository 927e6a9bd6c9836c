/*
 * Passes the fiscal receipts list's scrolled-to-end event on to the activity, as a callback with
 * no arguments.
 */
package net.quamera.business.activities.customers

internal class FiscalReceiptsScrolledToEndAction(private val activity: CustomerDetailsActivity) : () -> Unit {
    override fun invoke() {
        activity.onFiscalReceiptsScrolledToEnd()
    }
}
