/*
 * Supplies two preview view models for cancelling a fiscal receipt, each backed by a mock requests
 * resolver filled by FiscalReceiptMocked. provideValues lists both suppliers, and startViewModel
 * builds each one by starting the view model on a fixed receipt entry. The second supplier then
 * also feeds a reason text, so the previews show the screen without and with a reason entered.
 */
package net.quamera.business.activities.frenchcertification

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.frenchcertification.FiscalReceiptMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.frenchcertification.FiscalReceiptCancelViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class FiscalReceiptCancelPreviewProvider : BasePreviewProvider<FiscalReceiptCancelViewModel>() {

    /**
     * The order of the sequence sets the order of the previews: the first has no reason text and
     * the second has the reason "mistake".
     */
    override fun provideValues(factory: CommonPreviewProvider<FiscalReceiptCancelViewModel, Resolvers>.MockedViewModelSupplierFactory):
            Sequence<@Composable () -> FiscalReceiptCancelViewModel> = sequenceOf(
        startViewModel(factory, false),
        startViewModel(factory, true),
    )

    /**
     * Each call builds a new MockRequestsResolver, so each preview gets its own resolver with the
     * mocked fiscal receipt requests.
     */
    private fun startViewModel(
        factory: CommonPreviewProvider<FiscalReceiptCancelViewModel, Resolvers>.MockedViewModelSupplierFactory,
        withOnReasonTextChanged: Boolean,
    ) =
        factory.getMockedViewModelSupplier(
            requestsResolver = MockRequestsResolver().also { FiscalReceiptMocked.mockRequests(it) }
        ) {
            // start runs first in the block, so the optional reason change below goes to a view
            // model that already holds this receipt entry.
            start(
                FiscalReceiptCancelViewModel.EntryDataObject(
                    receiptUid = "fiscal_receipt_uid",
                    receiptNumber = "30",
                )
            )
            if (withOnReasonTextChanged) {
                // This runs only for the second preview.
                onReasonTextChanged("mistake")
            }
        }

}
