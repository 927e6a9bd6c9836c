/*
 * Wraps the identifier of a clicked fiscal receipt in the receipt screen's entry data object and
 * asks the activity to navigate using that object.
 */
package net.quamera.business.activities.customers

import net.quamera.business.mvvm.frenchcertification.FiscalReceiptViewModel

internal class FiscalReceiptClickedAction(private val activity: CustomerDetailsActivity) : (String) -> Unit {
    override fun invoke(fiscalReceiptUid: String) {
        val entryDataObject = FiscalReceiptViewModel.EntryDataObject(fiscalReceiptUid)
        activity.navigateTo(entryDataObject)
    }
}
