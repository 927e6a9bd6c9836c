package net.quamera.business.activities.giftcards

import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.giftcards.GiftCardsPurchaseMethodsViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

/**
 * Preview states for the purchase methods screen, shown in the order listed below.
 */
internal class GiftCardsPurchaseMethodsPreviewProvider: BasePreviewProvider<GiftCardsPurchaseMethodsViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<GiftCardsPurchaseMethodsViewModel, Resolvers>.MockedViewModelSupplierFactory
    ) = sequenceOf(
        factory.getMockedViewModelSupplier {
            // Covers a wallet with nothing in it; the next entry covers a wallet with no
            // restriction.
            PreviewData.QuameraWalletEmpty
        },
        factory.getMockedViewModelSupplier {
            PreviewData.QuameraWalletNoRestriction
        },
        factory.getMockedViewModelSupplier {
            PreviewData.PayLink
        },
        factory.getMockedViewModelSupplier {
            PreviewData.PayLinkMarkAsSentInfo
        },
        factory.getMockedViewModelSupplier {
            PreviewData.PhysicalGiftCard
        },
    )
}
