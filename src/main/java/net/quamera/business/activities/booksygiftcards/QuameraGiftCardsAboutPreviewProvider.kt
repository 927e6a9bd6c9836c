/*
 * Builds the preview view models for the gift cards about screen, one for each gift card status.
 * provideValues returns a lazy sequence of four suppliers. Each supplier is made by
 * startViewModel, which joins a mocked resolver for the about request with a start call carrying
 * that status.
 */
package net.quamera.business.activities.booksygiftcards

import net.quamera.business.lib.data.booksygiftcards.QuameraGiftCardsStatus
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.booksygiftcards.QuameraGiftCardsAboutMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.booksygiftcards.QuameraGiftCardsAboutViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

class QuameraGiftCardsAboutPreviewProvider : BasePreviewProvider<QuameraGiftCardsAboutViewModel>() {

    /**
     * The sequence order sets the preview order: active, pending KYC, not KYC, then
     * non-subscription. A new status needs its own entry here to get a preview.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<QuameraGiftCardsAboutViewModel, Resolvers>.MockedViewModelSupplierFactory
    ) = sequenceOf(
        startViewModel(
            factory,
            quameraGiftCardsStatus = QuameraGiftCardsStatus.ACTIVE,
        ),
        startViewModel(
            factory,
            quameraGiftCardsStatus = QuameraGiftCardsStatus.PENDING_KYC,
        ),
        startViewModel(
            factory,
            quameraGiftCardsStatus = QuameraGiftCardsStatus.NOT_KYC,
        ),
        startViewModel(
            factory,
            quameraGiftCardsStatus = QuameraGiftCardsStatus.NON_SUBSCRIPTION,
        ),
    )

    /**
     * Each call builds its own MockRequestsResolver instance, so every supplier gets a separate
     * resolver.
     */
    private fun startViewModel(
        factory: CommonPreviewProvider<QuameraGiftCardsAboutViewModel, Resolvers>.MockedViewModelSupplierFactory,
        quameraGiftCardsStatus: QuameraGiftCardsStatus,
    ) = factory.getMockedViewModelSupplier(
        requestsResolver = with(QuameraGiftCardsAboutMocked) { MockRequestsResolver().mockAboutQuameraGiftCardsRequest(
        ) }
    ) {
        // The status reaches the view model only through this entry data object, so it is the one
        // input that differs between previews.
        start(
            QuameraGiftCardsAboutViewModel.EntryDataObject(
                quameraGiftCardsStatus,
            )
        )
    }
}
