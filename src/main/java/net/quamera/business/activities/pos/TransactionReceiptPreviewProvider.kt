/*
 * Supplies preview data for the transaction receipt screen. The provider yields a one-element
 * sequence holding a mocked view-model supplier. The factory builds that supplier from an entry
 * object pairing 1 with the receipt transaction from MockedTransactionHelper.
 */
package net.quamera.business.activities.pos

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.pos.MockedTransactionHelper
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.pos.TransactionReceiptViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class TransactionReceiptPreviewProvider : BasePreviewProvider<TransactionReceiptViewModel>() {

    /**
     * Each sequence element becomes one preview variant, so this provider renders a single
     * preview.
     */
    override fun provideValues(factory: CommonPreviewProvider<TransactionReceiptViewModel, Resolvers>.MockedViewModelSupplierFactory): Sequence<@Composable () -> TransactionReceiptViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier(
            TransactionReceiptViewModel.EntryDataObject(1, MockedTransactionHelper.getTransactionForReceipt())
        )
    )
}
