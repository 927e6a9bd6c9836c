/*
 * Takes a fiscal receipt uid, wraps it in FiscalReceiptViewModel's entry data and asks the
 * activity to navigate there.
 */
package net.quamera.business.activities.customer

import net.quamera.business.mvvm.frenchcertification.FiscalReceiptViewModel

internal class FiscalReceiptOpenAction(
    private val activity: CustomerDetailsActivity
) : ((String) -> Unit) {

    override fun invoke(fiscalReceiptUid: String) {
        activity.navigateTo(FiscalReceiptViewModel.EntryDataObject(fiscalReceiptUid))
    }
}
