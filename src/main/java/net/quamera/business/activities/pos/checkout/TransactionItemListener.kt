/*
 * Opens the edit-item screen for one transaction row when it is tapped. It passes the activity's
 * transaction id, the loaded transaction, the params, the row and the shared IntRef's value.
 */
package net.quamera.business.activities.pos.checkout

import kotlin.jvm.internal.Ref
import net.quamera.business.lib.data.business.pos.PosTransactionRow
import net.quamera.business.mvvm.pos.checkout.PosCheckoutEditItemViewModel
import net.quamera.business.views.pos.PosCheckoutItemView

class TransactionItemListener(
    private val activity: PosCheckoutActivity,
    private val row: PosTransactionRow,
    private val ref: Ref.IntRef
) : PosCheckoutItemView.Listener {

    override fun onItemClicked() {
        // Does nothing while no transaction is loaded. ref.element is read at tap time, so a later
        // change to the shared IntRef is seen.
        activity.posTransaction?.let { transaction ->
            activity.navigateTo(
                PosCheckoutEditItemViewModel.EntryDataObject(
                    activity.transactionId,
                    transaction,
                    activity.transactionParams,
                    row,
                    ref.element
                )
            )
        }
    }

}
