/*
 * Supplies two preview view models for the Instagram online booking screen, both built from empty
 * entry data. The first uses a cache resolver mocked with a subdomain. The second leaves out the
 * resolver and starts the view model through viewModelInit instead.
 */
package net.quamera.business.activities.onlinebooking

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.shareprofile.MockedSubdomainHelper
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.onlinebooking.OnlineBookingInstagramViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class OnlineBookingInstagramPreviewProvider :
    BasePreviewProvider<OnlineBookingInstagramViewModel>() {
    override fun provideValues(
        factory: CommonPreviewProvider<OnlineBookingInstagramViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> OnlineBookingInstagramViewModel> {
        // with(MockedSubdomainHelper) brings mockSubdomain into scope, and the resulting resolver
        // is passed only to the first supplier.
        val cacheResolver = with(MockedSubdomainHelper) { MockCacheResolver().mockSubdomain() }
        // The second supplier passes no cacheResolver, so the factory's default parameter applies.
        // Its viewModelInit calls start with another new empty EntryDataObject.
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                entryDataObject = OnlineBookingInstagramViewModel.EntryDataObject(),
                cacheResolver = cacheResolver
            ),
            factory.getMockedViewModelSupplier(
                entryDataObject = OnlineBookingInstagramViewModel.EntryDataObject(),
                viewModelInit = {
                    start(data = OnlineBookingInstagramViewModel.EntryDataObject())
                }
            )
        )
    }
}
