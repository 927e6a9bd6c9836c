/*
 * Supplies four preview view models for the onboarding services screen, each built by
 * startMockedViewModel from mocked request and cache resolvers. The request mock picks either
 * empty or standard services and sets whether hints are available. The cache mock is the same for
 * every preview. After the view model starts, one preview also feeds it a result as if coming back
 * from the hints screen.
 */
package net.quamera.business.activities.onboarding

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.onboarding.MockedOnBoardingServicesHelper
import net.quamera.business.mvvm.base.mocks.onboarding.OnBoardingServicesMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.onboarding.OnBoardingServicesViewModel
import net.quamera.business.mvvm.onboarding.ServicesHintsViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class OnBoardingServicesPreviewProvider : BasePreviewProvider<OnBoardingServicesViewModel>() {
    /**
     * The sequence order is: empty services with hints, empty services without hints, standard
     * services with hints, then empty services returning from hints.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<OnBoardingServicesViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> OnBoardingServicesViewModel> =
        sequenceOf(
            startMockedViewModel(factory, true),
            startMockedViewModel(factory, true, false),
            startMockedViewModel(factory, false),
            startMockedViewModel(factory, true, action = Action.BACK_FROM_HINTS),
        )

    private fun startMockedViewModel(
        factory: CommonPreviewProvider<OnBoardingServicesViewModel, Resolvers>.MockedViewModelSupplierFactory,
        emptyServices: Boolean,
        hintsAvailable: Boolean = true,
        action: Action? = null,
    ) = factory.getMockedViewModelSupplier(
        requestsResolver = with(OnBoardingServicesMocked) {
            // emptyServices true maps to ServicesType.EMPTY and false maps to STANDARD, so the
            // call with false in provideValues is the only one showing standard services.
            MockRequestsResolver().mockOnBoardingServices(
                servicesType = if (emptyServices) MockedOnBoardingServicesHelper.ServicesType.EMPTY else MockedOnBoardingServicesHelper.ServicesType.STANDARD,
                hintsAvailable = hintsAvailable,
            )
        },
        cacheResolver = with(OnBoardingServicesMocked) { MockCacheResolver().mockOnBoardingServices() },
    ) {
        // start runs first and beBackWithData follows it, so the hints result reaches a view model
        // that already has its entry data.
        start(OnBoardingServicesViewModel.EntryDataObject())
        if (action == Action.BACK_FROM_HINTS) {
            // The returned list holds one placeholder entry.
            beBackWithData(data = ServicesHintsViewModel.ExitDataObject(listOf("dummy")))
        }
    }

    /**
     * A null action means nothing runs after start. BACK_FROM_HINTS is the only value.
     */
    enum class Action {
        BACK_FROM_HINTS
    }
}
