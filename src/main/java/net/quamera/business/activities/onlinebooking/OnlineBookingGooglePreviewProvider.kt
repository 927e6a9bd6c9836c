/*
 * Supplies preview view models for the Google online booking screen, covering ACTIVE, WARNING and
 * two variants of DISABLED. provideValues builds each entry through
 * OnlineBookingGoogleMocked.getEntryDataObject and hands it to getSupplier. getSupplier pairs the
 * entry with a new mocked cache resolver and asks the factory for a composable supplier. The
 * DISABLED entries omit statusDescription, and the ACTIVE and WARNING entries omit canBeActivated,
 * so those values fall back to the default arguments of getEntryDataObject.
 */
package net.quamera.business.activities.onlinebooking

import androidx.compose.runtime.Composable
import net.quamera.business.lib.data.business.onlinebooking.OnlineBookingIntegrationStatus
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.onlinebooking.OnlineBookingGoogleMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.onlinebooking.OnlineBookingGoogleViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

/**
 * Only provideValues is overridden, and the type argument binds both the factory and the returned
 * lambdas to OnlineBookingGoogleViewModel.
 */
internal class OnlineBookingGooglePreviewProvider : BasePreviewProvider<OnlineBookingGoogleViewModel>() {
    /**
     * This method only describes the cases and leaves building the view models to the factory's
     * suppliers. Every getSupplier argument is evaluated when sequenceOf is built, so each call of
     * provideValues creates four resolvers at once. To add a case, add another getSupplier entry
     * and keep the state comment below in step with it.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<OnlineBookingGoogleViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> OnlineBookingGoogleViewModel> {
        // Four states: ACTIVE with no status description, WARNING with a description text, and
        // DISABLED twice. The DISABLED entries differ only in canBeActivated, so both
        // variants can be compared.
        return sequenceOf(
            getSupplier(
                factory = factory,
                entryDataObject = OnlineBookingGoogleMocked.getEntryDataObject(
                    status = OnlineBookingIntegrationStatus.ACTIVE,
                    statusDescription = null
                )
            ),
            getSupplier(
                factory = factory,
                entryDataObject = OnlineBookingGoogleMocked.getEntryDataObject(
                    status = OnlineBookingIntegrationStatus.WARNING,
                    statusDescription = "Status description from API"
                )
            ),
            getSupplier(
                factory = factory,
                entryDataObject = OnlineBookingGoogleMocked.getEntryDataObject(
                    status = OnlineBookingIntegrationStatus.DISABLED,
                    canBeActivated = false
                )
            ),
            getSupplier(
                factory = factory,
                entryDataObject = OnlineBookingGoogleMocked.getEntryDataObject(
                    status = OnlineBookingIntegrationStatus.DISABLED,
                    canBeActivated = true
                )
            ),
        )
    }

    /**
     * All four entries share this setup: a new MockCacheResolver mocked as visible in marketplace,
     * then the view model starts with the entry data passed in.
     */
    private fun getSupplier(
        factory: CommonPreviewProvider<OnlineBookingGoogleViewModel, Resolvers>.MockedViewModelSupplierFactory,
        entryDataObject: OnlineBookingGoogleViewModel.EntryDataObject
    ) = factory.getMockedViewModelSupplier(
        cacheResolver = with(OnlineBookingGoogleMocked) { MockCacheResolver().mockVisibleInMarketplace() },
        entryDataObject = entryDataObject,
    )
}
