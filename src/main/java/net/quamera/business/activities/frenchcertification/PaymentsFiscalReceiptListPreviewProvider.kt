/*
 * Supplies two preview view models for the fiscal receipt list screen, each started against mocked
 * requests and differing only in the selected tab. startViewModel loads a resolver with the list's
 * mocked requests. It then asks the factory for a composable supplier that starts the model with
 * default entry data and afterwards sets the tab.
 */
package net.quamera.business.activities.frenchcertification

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.base.mocks.frenchcertification.PaymentsFiscalReceiptListMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.frenchcertification.PaymentsFiscalReceiptListViewModel

internal class PaymentsFiscalReceiptListPreviewProvider : QuameraPreviewProvider<PaymentsFiscalReceiptListViewModel>() {

    private fun startViewModel(
        factory: MockedViewModelSupplierFactory<PaymentsFiscalReceiptListViewModel>,
        selectedTab: PaymentsFiscalReceiptListViewModel.TabSelected,
    ): @Composable () -> PaymentsFiscalReceiptListViewModel {
        val resolver = MockRequestsResolver().apply {
            PaymentsFiscalReceiptListMocked.mockRequests(this)
        }
        return factory.getMockedViewModelSupplier(requestsResolver = resolver) {
            start(PaymentsFiscalReceiptListViewModel.EntryDataObject())
            // Assigned after start(...), so the tab the preview shows is this one, whatever start
            // leaves in selectedTab.
            this.selectedTab = selectedTab
        }
    }

    /**
     * Yields TAB_DAYS first, then TAB_CUSTOM, and each call builds its own resolver.
     */
    override fun provideValues(
        factory: MockedViewModelSupplierFactory<PaymentsFiscalReceiptListViewModel>,
    ) = sequenceOf(
        startViewModel(
            factory = factory,
            selectedTab = PaymentsFiscalReceiptListViewModel.TabSelected.TAB_DAYS,
        ),
        startViewModel(
            factory = factory,
            selectedTab = PaymentsFiscalReceiptListViewModel.TabSelected.TAB_CUSTOM,
        ),
    )
}
