/*
 * Supplies a single mocked preview of the gift-card background selection screen. The factory
 * builds a view model supplier whose request resolver is preloaded with the background-selection
 * mock responses, and the view model is started with the mocked background id.
 */
package net.quamera.business.activities.giftcards

import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.giftcards.GiftCardBackgroundSelectionMocked
import net.quamera.business.mvvm.base.mocks.giftcards.MockedGiftCardsHelper
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.giftcards.GiftCardBackgroundSelectionViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class GiftCardBackgroundSelectionPreviewProvider : BasePreviewProvider<GiftCardBackgroundSelectionViewModel>() {

    override fun provideValues(factory: CommonPreviewProvider<GiftCardBackgroundSelectionViewModel, Resolvers>.MockedViewModelSupplierFactory) = sequenceOf(factory.getMockedViewModelSupplier(
            requestsResolver = MockRequestsResolver().apply {
                // The mock is registered on this resolver before the factory receives it, because
                // apply returns the same resolver once the registration has run.
                GiftCardBackgroundSelectionMocked.mockRequest(requestsResolver = this)
            },
            viewModelInit = { start(GiftCardBackgroundSelectionViewModel.EntryDataObject(MockedGiftCardsHelper.GIFT_CARD_BACKGROUND_ID)) },
    ))
}
