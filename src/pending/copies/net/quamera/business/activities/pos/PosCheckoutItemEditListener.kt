/*
 * Opens the item editor for one transaction row when that row's view is clicked, passing the
 * current transaction, its id, its params and the row's position.
 */
package net.quamera.business.activities.pos

import kotlin.jvm.internal.Ref

import net.quamera.business.lib.data.business.pos.PosTransactionRow
import net.quamera.business.mvvm.pos.PosCheckoutEditItemViewModel
import net.quamera.business.views.pos.PosCheckoutItemView

class PosCheckoutItemEditListener(
    private val activity: PosCheckoutActivity,
    private val row: PosTransactionRow,
    private val positionInList: Ref.IntRef
) : PosCheckoutItemView.Listener {

    override fun onItemClicked() {
        // Does nothing while no transaction is loaded.
        activity.posTransaction?.let { transaction ->
            activity.navigateTo(
                PosCheckoutEditItemViewModel.EntryDataObject(
                    transactionId = activity.transactionId,
                    posTransaction = transaction,
                    transactionParams = activity.transactionParams,
                    row = row,
                    rowPositionInList = positionInList.element
                )
            )
        }
    }

}
