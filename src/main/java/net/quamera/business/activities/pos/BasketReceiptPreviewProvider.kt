/*
 * Feeds the basket receipt preview with one mocked view model, built from a fixed basket id and
 * mocked request responses.
 */
package net.quamera.business.activities.pos

import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.pos.MockedTransactionHelper
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.pos.BasketReceiptViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class BasketReceiptPreviewProvider : BasePreviewProvider<BasketReceiptViewModel>() {

    /**
     * The with block puts MockedTransactionHelper in scope, so its mockBasketRequest can be called
     * on a fresh MockRequestsResolver. The sequence holds exactly one supplier.
     */
    override fun provideValues(factory: CommonPreviewProvider<BasketReceiptViewModel, Resolvers>.MockedViewModelSupplierFactory) = sequenceOf(
        factory.getMockedViewModelSupplier(
            entryDataObject = BasketReceiptViewModel.EntryDataObject(basketId = "basket_id"),
            requestsResolver = with(MockedTransactionHelper) { MockRequestsResolver().mockBasketRequest() },
        )
    )
}
