/*
 * Supplies preview data for the map splash view model as a single mocked supplier built by the
 * given factory.
 */
package net.quamera.business.activities.onboarding

import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.onboarding.OnBoardingMapSplashViewModel

// Preview

internal class OnBoardingMapSplashPreviewProvider : BasePreviewProvider<OnBoardingMapSplashViewModel>() {

    /**
     * The supplier gets a default-constructed EntryDataObject and no viewModelInit, unlike the
     * other providers here.
     */
    override fun provideValues(
        factory: MockedViewModelSupplierFactory,
    ) =
        listOf(
            factory.getMockedViewModelSupplier(
                entryDataObject = OnBoardingMapSplashViewModel.EntryDataObject(),
            ),
        ).asSequence()
}
