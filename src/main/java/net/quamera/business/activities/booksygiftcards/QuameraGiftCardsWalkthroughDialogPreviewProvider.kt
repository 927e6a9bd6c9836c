/*
 * Gives the walkthrough dialog preview a single mocked view model.
 */
package net.quamera.business.activities.booksygiftcards

import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.booksygiftcards.QuameraGiftCardsWalkthroughDialogViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

class QuameraGiftCardsWalkthroughDialogPreviewProvider :
    BasePreviewProvider<QuameraGiftCardsWalkthroughDialogViewModel>() {

    /**
     * No requests resolver is passed here, only an empty EntryDataObject, which gives exactly one
     * preview entry.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<QuameraGiftCardsWalkthroughDialogViewModel, Resolvers>.MockedViewModelSupplierFactory
    ) = sequenceOf(
        factory.getMockedViewModelSupplier(
            entryDataObject = QuameraGiftCardsWalkthroughDialogViewModel.EntryDataObject(),
        )
    )
}
