/*
 * Supplies one preview view model for the visibility promotion offer selection screen, using a
 * default entry data object and a request resolver passed through the visibility promotion request
 * mock. No viewModelInit is given, so getMockedViewModelSupplier's own default for it applies.
 */
package net.quamera.business.activities.visibility

import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.visibility.MockedVisibilityPromotionHelper
import net.quamera.business.mvvm.visibility.VisibilityPromotionOfferSelectionViewModel

class VisibilityPromotionOfferSelectionPreviewProvider : QuameraPreviewProvider<VisibilityPromotionOfferSelectionViewModel>() {

    override fun provideValues(
        factory: MockedViewModelSupplierFactory<VisibilityPromotionOfferSelectionViewModel>,
    ) = sequenceOf(
        factory.getMockedViewModelSupplier(
            entryDataObject = VisibilityPromotionOfferSelectionViewModel.EntryDataObject(),
            requestsResolver = MockRequestsResolver()
                .also {resolver ->
                    with(MockedVisibilityPromotionHelper) {
                        // Runs with the helper as an implicit receiver, and because also returns
                        // the resolver itself, this setup lands on the instance handed to the
                        // factory.
                        resolver.mockVisibilityPromotionRequest()
                    }
                }
        )
    )
}
