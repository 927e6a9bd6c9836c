/*
 * Supplies a single preview state for the promo view of the gift-card purchase methods. Its
 * supplier lambda is empty, so unlike the purchase-methods provider, no start call is made and no
 * entry data is passed.
 */
package net.quamera.business.activities.giftcards

import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.giftcards.GiftCardsPurchaseMethodsPromoViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class GiftCardsPurchaseMethodsPromoPreviewProvider: BasePreviewProvider<GiftCardsPurchaseMethodsPromoViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<GiftCardsPurchaseMethodsPromoViewModel, Resolvers>.MockedViewModelSupplierFactory
    ) = sequenceOf(
        factory.getMockedViewModelSupplier {
            
        },
    )
}
