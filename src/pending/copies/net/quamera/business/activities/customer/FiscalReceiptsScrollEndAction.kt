/*
 * Function object that tells the activity the fiscal receipts list has scrolled to its end.
 */
package net.quamera.business.activities.customer

internal class FiscalReceiptsScrollEndAction(
    private val activity: CustomerDetailsActivity
) : (() -> Unit) {

    override fun invoke() {
        activity.onFiscalReceiptsScrolledToEnd()
    }
}
