/*
 * Feeds previews three mocked CustomTipSelectionViewModel suppliers, each made by the factory
 * passed into provideValues. Every supplier gets its own entry data object built from a fresh
 * mocked transaction. The second supplier also runs the actions lambda from
 * CustomTipSelectionActivityKt as its init step. The third sets a tip amount on the transaction.
 */
package net.quamera.business.activities.pos.checkout

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.business.lib.data.business.pos.PosTransaction
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.pos.MockedTransactionHelper
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.pos.checkout.CustomTipSelectionViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class CustomTipSelectionPreviewProvider : BasePreviewProvider<CustomTipSelectionViewModel>() {

    /**
     * The sequence order gives the order of the preview states, and getEntryDataObject is called
     * once per entry.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<CustomTipSelectionViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> CustomTipSelectionViewModel> =
        sequenceOf(
            // Basic state.
            factory.getMockedViewModelSupplier(
                entryDataObject = getEntryDataObject()
            ),
            // Actions and state.
            factory.getMockedViewModelSupplier(
                entryDataObject = getEntryDataObject(),
                viewModelInit = CustomTipSelectionActivityKt.customTipSelectionActionsPreviewFunction
            ),
            // Basic state but 'already paid' tip.
            factory.getMockedViewModelSupplier(
                entryDataObject = getEntryDataObject(alreadyPaidTip = true)
            ),
        )

    /**
     * Defaults to the unchanged mocked transaction unless alreadyPaidTip is true.
     */
    private fun getEntryDataObject(alreadyPaidTip: Boolean = false): CustomTipSelectionViewModel.EntryDataObject {
        var transaction: PosTransaction = MockedTransactionHelper.createTransaction()
        if (alreadyPaidTip) {
            // If the mocked transaction has no tip, tip?.copy yields null and tip stays null.
            // Otherwise only the amount is replaced, with the string "10.0".
            transaction = transaction.copy(tip = transaction.tip?.copy(amount = "10.0"))
        }
        return CustomTipSelectionViewModel.EntryDataObject(transaction, null)
    }
}
