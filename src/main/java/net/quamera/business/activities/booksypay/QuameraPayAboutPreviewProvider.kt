/*
 * Supplies preview instances of the about-screen view model built on mocked data. The sequence has
 * two variants: one uses a default mock cache, and the other sets the mocked API country to "pl".
 * Both variants share an empty entrance path and the same mocked requests for the Stripe account,
 * the pay feature and POS settings.
 */
package net.quamera.business.activities.booksypay

import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.payments.MockedPaymentsHelper
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.booksypay.QuameraPayAboutViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class QuameraPayAboutPreviewProvider :
    BasePreviewProvider<QuameraPayAboutViewModel>() {
    /**
     * The order of the sequence sets the order of the previews: the default-cache model comes
     * first, then the one with the country set.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<QuameraPayAboutViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ) = sequenceOf(
        startViewModel(factory),
        startViewModel(
            factory = factory,
            mockCacheResolver = MockCacheResolver().apply { mockedApiCountry = "pl" },
        ),
    )

    /**
     * Builds a supplier for a mocked view model in which only the cache resolver varies; the
     * default creates a fresh MockCacheResolver on each call.
     */
    private fun startViewModel(
        factory: CommonPreviewProvider<QuameraPayAboutViewModel, Resolvers>.MockedViewModelSupplierFactory,
        mockCacheResolver: MockCacheResolver = MockCacheResolver(),
    ) = factory.getMockedViewModelSupplier(
        entryDataObject = QuameraPayAboutViewModel.EntryDataObject(entrancePath = ""),
        requestsResolver = with(MockedPaymentsHelper) {
            // The mock extension calls are only in scope inside this with block over
            // MockedPaymentsHelper.
            MockRequestsResolver()
                .mockStripeAccount()
                .mockQuameraPay()
                .mockPosSettings()
        },
        cacheResolver = mockCacheResolver,
    )
}
