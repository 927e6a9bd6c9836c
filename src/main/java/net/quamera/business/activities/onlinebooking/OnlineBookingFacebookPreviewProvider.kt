/*
 * Supplies preview view models for the Facebook online booking screen, one for an ACTIVE and one
 * for a DISABLED integration status. provideValues builds mocked entry data for each status and
 * passes it to getSupplier. getSupplier pairs that data with its own mocked cache resolver and
 * asks the factory for a composable lambda that yields the view model.
 */
package net.quamera.business.activities.onlinebooking

import androidx.compose.runtime.Composable
import net.quamera.business.lib.data.business.onlinebooking.OnlineBookingIntegrationStatus
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.onlinebooking.OnlineBookingFacebookMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.onlinebooking.OnlineBookingFacebookViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

/**
 * The type argument ties the factory parameter and the returned lambdas to
 * OnlineBookingFacebookViewModel, so every supplier must produce that type.
 */
internal class OnlineBookingFacebookPreviewProvider : BasePreviewProvider<OnlineBookingFacebookViewModel>() {
    override fun provideValues(
        factory: CommonPreviewProvider<OnlineBookingFacebookViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> OnlineBookingFacebookViewModel> {
        // The getSupplier calls are arguments to sequenceOf, so they run, and create their
        // resolvers, as soon as provideValues is called rather than lazily when the sequence is
        // read.
        return sequenceOf(
            getSupplier(
                factory = factory,
                entryDataObject = OnlineBookingFacebookMocked.getEntryDataObject(
                    status = OnlineBookingIntegrationStatus.ACTIVE
                )
            ),
            getSupplier(
                factory = factory,
                entryDataObject = OnlineBookingFacebookMocked.getEntryDataObject(
                    status = OnlineBookingIntegrationStatus.DISABLED
                )
            ),
        )
    }

    /**
     * Each supplier gets a new MockCacheResolver mocked as visible in marketplace, and its
     * view model starts with the given entry data.
     */
    private fun getSupplier(
        factory: CommonPreviewProvider<OnlineBookingFacebookViewModel, Resolvers>.MockedViewModelSupplierFactory,
        entryDataObject: OnlineBookingFacebookViewModel.EntryDataObject
    ) = factory.getMockedViewModelSupplier(
        cacheResolver = with(OnlineBookingFacebookMocked) { MockCacheResolver().mockVisibleInMarketplace() },
        entryDataObject = entryDataObject,
    )
}
