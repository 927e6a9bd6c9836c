/*
 * Supplies two preview view models for the fiscal receipt actions sheet, each backed by a mock
 * requests resolver filled by FiscalReceiptMocked. startViewModel starts each view model on a
 * fixed receipt entry. The two entries differ only in showCancelButton, so the previews show the
 * sheet both without and with its cancel option.
 */
package net.quamera.business.activities.frenchcertification

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.frenchcertification.FiscalReceiptMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.frenchcertification.FiscalReceiptMoreViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class FiscalReceiptMorePreviewProvider : BasePreviewProvider<FiscalReceiptMoreViewModel>() {

    /**
     * The first preview has no cancel option and the second has one.
     */
    override fun provideValues(factory: CommonPreviewProvider<FiscalReceiptMoreViewModel, Resolvers>.MockedViewModelSupplierFactory):
            Sequence<@Composable () -> FiscalReceiptMoreViewModel> = sequenceOf(
        startViewModel(factory, false),
        startViewModel(factory, true),
    )

    /**
     * Each call builds a new MockRequestsResolver, so each preview gets its own resolver.
     */
    private fun startViewModel(
        factory: CommonPreviewProvider<FiscalReceiptMoreViewModel, Resolvers>.MockedViewModelSupplierFactory,
        withCancelButton: Boolean,
    ) =
        factory.getMockedViewModelSupplier(
            requestsResolver = MockRequestsResolver().also { FiscalReceiptMocked.mockRequests(it) }
        ) {
            // The entry marks the receipt as the original (isOriginalReceipt is true) and passes
            // withCancelButton straight through as showCancelButton.
            start(
                FiscalReceiptMoreViewModel.EntryDataObject(
                    receiptNumber = "30",
                    receiptUid = "fiscal_receipt_uid",
                    isOriginalReceipt = true,
                    showCancelButton = withCancelButton,
                )
            )
        }

}
