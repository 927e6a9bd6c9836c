package net.quamera.kmp.business.onboarding.android.activities.services

import androidx.compose.runtime.Composable
import net.quamera.kmp.business.onboarding.android.BasePreviewProvider
import net.quamera.kmp.business.onboarding.logic.mocks.resolvers.MockCacheResolver
import net.quamera.kmp.business.onboarding.logic.mocks.resolvers.MockRequestsResolver
import net.quamera.kmp.business.onboarding.logic.mocks.services.OnboardingServiceMocked
import net.quamera.kmp.business.onboarding.logic.networking.services.response.business.Traveling
import net.quamera.kmp.business.onboarding.logic.resolvers.Resolvers
import net.quamera.kmp.business.onboarding.logic.viewmodels.services.OnboardingServiceViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

/**
 * Preview view models for the single-service screen, covering both Add and Edit modes.
 */
class OnboardingServicePreviewProvider : BasePreviewProvider<OnboardingServiceViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<OnboardingServiceViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> OnboardingServiceViewModel> {
        // The resolver mocks are extensions declared inside OnboardingServiceMocked
        return with(OnboardingServiceMocked) {
            // Four previews. The first is Add with a default Traveling cache. The second is Add
            // with the mock's default cache. The third is Add with mocked requests. The fourth is Edit, seeded with INITIAL_SERVICE_FOR_EDIT. Every
            // entry sets a cache resolver, but only the third also mocks requests.
            sequenceOf(
                // ADD FLOW PREVIEW
                factory.getMockedViewModelSupplier(
                    entryDataObject = OnboardingServiceMocked.getEntryDataObject(
                        mode = OnboardingServiceViewModel.Mode.Add,
                    ),
                    cacheResolver = MockCacheResolver().mockOnboardingService(Traveling()),
                ),
                // ADD FLOW PREVIEW
                factory.getMockedViewModelSupplier(
                    entryDataObject = OnboardingServiceMocked.getEntryDataObject(
                        mode = OnboardingServiceViewModel.Mode.Add,
                    ),
                    cacheResolver = MockCacheResolver().mockOnboardingService(),
                ),
                // ADD FLOW PREVIEW
                factory.getMockedViewModelSupplier(
                    entryDataObject = OnboardingServiceMocked.getEntryDataObject(
                        mode = OnboardingServiceViewModel.Mode.Add,
                    ),
                    cacheResolver = MockCacheResolver().mockOnboardingService(Traveling()),
                    requestsResolver = MockRequestsResolver().mockOnboardingService(),
                ),
                // EDIT FLOW PREVIEW
                factory.getMockedViewModelSupplier(
                    entryDataObject = OnboardingServiceMocked.getEntryDataObject(
                        mode = OnboardingServiceViewModel.Mode.Edit(
                            OnboardingServiceMocked.INITIAL_SERVICE_FOR_EDIT
                        ),
                    ),
                    cacheResolver = MockCacheResolver().mockOnboardingService(Traveling()),
                ),
            )
        }
    }
}
