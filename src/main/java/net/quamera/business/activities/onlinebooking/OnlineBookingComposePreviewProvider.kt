/*
 * Builds previews of the online booking view model for several combinations of role, marketplace
 * visibility, search hiding and integration availability. A private helper turns one set of flags
 * into a supplier. It fills a mock requests resolver and a mock cache resolver through
 * OnlineBookingMocked, then lets the factory start the view model with a SETTINGS entry source.
 * provideValues calls that helper four times, and the order of its sequence is the order of the
 * previews.
 */
package net.quamera.business.activities.onlinebooking

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.onlinebooking.OnlineBookingMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.onlinebooking.OnlineBookingViewModel
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.kmp.common.logic.CommonPreviewProvider

class OnlineBookingComposePreviewProvider : BasePreviewProvider<OnlineBookingViewModel>() {
    /**
     * The integration flags only shape the mocked requests, while the role, visibility and search
     * flags only shape the mocked cache, so each resolver sees just the flags it needs.
     */
    private fun getMockedViewModelSupplier(
        factory: CommonPreviewProvider<OnlineBookingViewModel,
                Resolvers>.MockedViewModelSupplierFactory,
        isAtLeastManager: Boolean,
        isVisibleInMarketplace: Boolean,
        hiddenInSearch: Boolean,
        googleIntegrationAvailable: Boolean,
        facebookIntegrationAvailable: Boolean,
    ): @Composable () -> OnlineBookingViewModel {
        // viewModelInit calls start with SETTINGS entry data, so every preview begins as if the
        // screen were opened from settings, whatever flags are passed.
        return factory.getMockedViewModelSupplier(
            requestsResolver = MockRequestsResolver().apply {
                // Inside with, the implicit this is OnlineBookingMocked, so this@apply is needed
                // to hand over the MockRequestsResolver being built.
                with(OnlineBookingMocked) {
                    mockRequests(
                        this@apply, googleIntegrationAvailable,
                        facebookIntegrationAvailable,
                    )
                }
            },
            cacheResolver = MockCacheResolver().apply {
                with(OnlineBookingMocked) {
                    // As above, this@apply is the MockCacheResolver being configured, not
                    // OnlineBookingMocked.
                    mockCacheResolver(
                        cacheResolver = this@apply, isAtLeastManager = isAtLeastManager,
                        isVisibleInMarketplace = isVisibleInMarketplace,
                        hiddenInSearch = hiddenInSearch,
                    )
                }
            },
            viewModelInit = {
                start(OnlineBookingViewModel.EntryDataObject(AnalyticsConstants.OnlineBookingEntrySource.SETTINGS))
            },
        )
    }

    /**
     * The cases are: a manager with everything enabled; a visible manager not hidden in search and
     * with no integrations; a manager not visible in the marketplace; and a visible non-manager
     * with both integrations.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<
                OnlineBookingViewModel,
                Resolvers,
                >.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> OnlineBookingViewModel> = sequenceOf(
        getMockedViewModelSupplier(
            factory = factory,
            isAtLeastManager = true,
            isVisibleInMarketplace = true,
            hiddenInSearch = true,
            googleIntegrationAvailable = true,
            facebookIntegrationAvailable = true,
        ),
        getMockedViewModelSupplier(
            factory = factory,
            isAtLeastManager = true,
            isVisibleInMarketplace = true,
            hiddenInSearch = false,
            googleIntegrationAvailable = false,
            facebookIntegrationAvailable = false,
        ),
        getMockedViewModelSupplier(
            factory = factory,
            isAtLeastManager = true,
            isVisibleInMarketplace = false,
            hiddenInSearch = true,
            googleIntegrationAvailable = true,
            facebookIntegrationAvailable = true,
        ),
        getMockedViewModelSupplier(
            factory = factory,
            isAtLeastManager = false,
            isVisibleInMarketplace = true,
            hiddenInSearch = false,
            googleIntegrationAvailable = true,
            facebookIntegrationAvailable = true,
        ),
    )
}
