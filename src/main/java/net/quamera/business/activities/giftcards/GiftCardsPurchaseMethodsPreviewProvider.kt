/*
 * Supplies five preview states for the gift-card purchase-methods screen, each a mocked view model
 * started with entry data from GiftCardsPurchaseMethodsMocked. Starting from an online base, the
 * states change one flag at a time: plain online, an active pba sale, an available in-person
 * method, that method also active, and finally offline.
 */
package net.quamera.business.activities.giftcards

import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.giftcards.GiftCardsPurchaseMethodsMocked
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.giftcards.GiftCardsPurchaseMethodsViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class GiftCardsPurchaseMethodsPreviewProvider: BasePreviewProvider<GiftCardsPurchaseMethodsViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<GiftCardsPurchaseMethodsViewModel, Resolvers>.MockedViewModelSupplierFactory
    ) = sequenceOf(
        factory.getMockedViewModelSupplier {
            start(GiftCardsPurchaseMethodsMocked.getEntryDataObject(isOnline = true))
        },
        factory.getMockedViewModelSupplier {
            start(GiftCardsPurchaseMethodsMocked.getEntryDataObject(isOnline = true, pbaSaleActive = true))
        },
        factory.getMockedViewModelSupplier {
            start(GiftCardsPurchaseMethodsMocked.getEntryDataObject(isOnline = true, inPersonPurchaseMethodAvailable = true))
        },
        factory.getMockedViewModelSupplier {
            start(GiftCardsPurchaseMethodsMocked.getEntryDataObject(isOnline = true, inPersonPurchaseMethodAvailable = true, inPersonPurchaseMethodActive = true))
        },
        factory.getMockedViewModelSupplier {
            // The offline case sets only isOnline, so every other flag takes getEntryDataObject's
            // defaults.
            start(GiftCardsPurchaseMethodsMocked.getEntryDataObject(isOnline = false))
        },
    )
}
