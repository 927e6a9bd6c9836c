/*
 * Supplies two preview view models for the visibility promotion confirmation screen, both from
 * createBaseSupplier with the first mocked offer and a request resolver set up by the billing
 * payment method mock. Only the init block differs: the first is no-op and the second is
 * consents-clicked. Both suppliers are built as soon as provideValues runs, and their order in the
 * sequence is the preview order.
 */
package net.quamera.business.activities.visibility

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.visibility.MockedVisibilityPromotionHelper
import net.quamera.business.mvvm.visibility.VisibilityPromotionConfirmationViewModel

class VisibilityPromotionConfirmationPreviewProvider : QuameraPreviewProvider<VisibilityPromotionConfirmationViewModel>() {

    override fun provideValues(
        factory: MockedViewModelSupplierFactory<VisibilityPromotionConfirmationViewModel>,
    ): Sequence<@Composable () -> VisibilityPromotionConfirmationViewModel> {
        return sequenceOf(
            factory.createBaseSupplier(),
            factory.createBaseSupplier(
                viewModelInit = { ComposableSingletonsVisibilityPromotionConfirmationActivityKt.consentsClickedPreviewInit(this, currentComposer, 0) },
            ),
        )
    }

    /**
     * Omitting viewModelInit gives the no-op init, and first() throws NoSuchElementException if
     * MOCK_OFFERS is empty.
     */
    private fun MockedViewModelSupplierFactory<VisibilityPromotionConfirmationViewModel>.createBaseSupplier(
        viewModelInit: @Composable VisibilityPromotionConfirmationViewModel.() -> Unit =
            { ComposableSingletonsVisibilityPromotionConfirmationActivityKt.noOpPreviewInit(this, currentComposer, 0) },
    ) = getMockedViewModelSupplier(
        entryDataObject = VisibilityPromotionConfirmationViewModel.EntryDataObject(
            offer = MockedVisibilityPromotionHelper.MOCK_OFFERS.first()
        ),
        requestsResolver = MockRequestsResolver()
            .also { resolver ->
                with(MockedVisibilityPromotionHelper) {
                    // Runs with the helper as an implicit receiver, and because also returns this
                    // same resolver, the factory receives the resolver with this setup applied.
                    resolver.mockBillingPaymentMethodRequest()
                }
            },
        viewModelInit = viewModelInit,
    )
}
