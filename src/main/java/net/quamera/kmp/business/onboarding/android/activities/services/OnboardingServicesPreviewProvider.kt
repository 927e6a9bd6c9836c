/*
 * Builds the preview input for the services list: a single supplier that mocks only the requests
 * resolver.
 */
package net.quamera.kmp.business.onboarding.android.activities.services

import androidx.compose.runtime.Composable
import net.quamera.kmp.business.onboarding.android.BasePreviewProvider
import net.quamera.kmp.business.onboarding.logic.mocks.resolvers.MockRequestsResolver
import net.quamera.kmp.business.onboarding.logic.mocks.services.OnboardingServicesMocked
import net.quamera.kmp.business.onboarding.logic.resolvers.Resolvers
import net.quamera.kmp.business.onboarding.logic.viewmodels.services.OnboardingServicesViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

class OnboardingServicesPreviewProvider : BasePreviewProvider<OnboardingServicesViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<OnboardingServicesViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> OnboardingServicesViewModel> {
        // mockOnBoardingServices is called inside with(OnboardingServicesMocked), so that object
        // is the implicit receiver it resolves against. No cache resolver or entry data is passed,
        // so those stay at the factory's defaults.
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                requestsResolver = with(OnboardingServicesMocked) { MockRequestsResolver().mockOnBoardingServices() },
            ),
        )
    }
}
