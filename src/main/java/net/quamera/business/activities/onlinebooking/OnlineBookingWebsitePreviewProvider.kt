/*
 * Provides preview instances of OnlineBookingWebsiteViewModel for UI previews, built through the
 * factory handed in by the preview base class.
 */
package net.quamera.business.activities.onlinebooking

import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.onlinebooking.OnlineBookingWebsiteMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.onlinebooking.OnlineBookingWebsiteViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class OnlineBookingWebsitePreviewProvider :
    BasePreviewProvider<OnlineBookingWebsiteViewModel>() {

    /**
     * The sequence holds a single supplier, so previews show one mocked state, backed by a
     * MockCacheResolver set up with OnlineBookingWebsiteMocked's
     * mockApiCountryDefaultLocaleAndEmail.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<OnlineBookingWebsiteViewModel, Resolvers>.MockedViewModelSupplierFactory
    ) = sequenceOf(
        factory.getMockedViewModelSupplier(cacheResolver = with(OnlineBookingWebsiteMocked) { MockCacheResolver().mockApiCountryDefaultLocaleAndEmail() }) {
            OnlineBookingWebsiteViewModel()
        }
    )
}
