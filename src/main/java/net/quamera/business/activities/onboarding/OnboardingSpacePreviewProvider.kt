/*
 * Builds preview states for OnboardingSpaceViewModel from mocked resolvers. One helper assembles
 * request, cache and external-tools mocks from its parameters and passes them to
 * getMockedViewModelSupplier. provideValues calls that helper three times with different arguments
 * to yield the preview sequence.
 */
package net.quamera.business.activities.onboarding

import androidx.compose.runtime.Composable
import java.util.Calendar
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.BusinessStatus
import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.base.mocks.onboarding.OnboardingSpaceMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockLocalizationHelperResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.onboarding.OnboardingSpaceViewModel
import net.quamera.business.utils.featuremanagement.Experiments
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.common.base.utils.DateFormatUtils

internal class OnboardingSpacePreviewProvider : QuameraPreviewProvider<OnboardingSpaceViewModel>() {

    override fun provideValues(
        factory: MockedViewModelSupplierFactory<OnboardingSpaceViewModel>
    ) = with(factory) {
        // Three states in order: the subscription-button experiment off, all defaults, and both
        // step groups finished with three trial days left and profile preview off.
        sequenceOf(
            startMockedViewModel(subscriptionButtonExpEnabled = false),
            startMockedViewModel(),
            startMockedViewModel(
                allProfileSetupStepsCompleted = true,
                allClientEngagementStepsCompleted = true,
                trialDaysLeft = 3,
                previewProfileFeatureEnabled = false
            )
        )
    }

    /**
     * Returns a composable supplier, not a view model; the defaults give five trial days, no
     * completed steps and both switches on.
     */
    private fun MockedViewModelSupplierFactory<OnboardingSpaceViewModel>.startMockedViewModel(
        allProfileSetupStepsCompleted: Boolean = false,
        allClientEngagementStepsCompleted: Boolean = false,
        trialDaysLeft: Int = 5,
        subscriptionButtonExpEnabled: Boolean = true,
        previewProfileFeatureEnabled: Boolean = true,
    ): @Composable () -> OnboardingSpaceViewModel {
        // Request mocks depend only on the two step-completion flags; the OnboardingSpaceMocked
        // scope supplies mockOnboardingSpace as an extension.
        val requestsResolver = with(OnboardingSpaceMocked) {
            MockRequestsResolver().mockOnboardingSpace(
                allProfileSetupStepsCompleted,
                allClientEngagementStepsCompleted
            )
        }
        // Stores TRIAL business details whose end date is the mocked calendar's current time plus
        // trialDaysLeft days, formatted with seconds; the default 5 gives a date five days ahead.
        val cacheResolver = MockCacheResolver().apply {
            setBusinessDetails(
                BusinessDetails(
                    status = BusinessStatus.TRIAL,
                    trialTill = DateFormatUtils.formatAsString(
                        MockLocalizationHelperResolver().getCalendarInstance().apply {
                            add(Calendar.DAY_OF_MONTH, trialDaysLeft)
                        },
                        DateFormatUtils.FORMAT_WITH_SECONDS
                    )
                )
            )
        }
        val externalToolsResolver = MockExternalToolsResolver().apply {
            // true selects variant_A and false selects control for the subscription-button
            // experiment.
            mockExperimentVariant(
                experiment = Experiments.ONBOARDING_SPACE_SUBSCRIPTION_BUTTON,
                variant = if (subscriptionButtonExpEnabled) "variant_A" else "control"
            )
            mockFeatureFlag(FeatureFlags.FEATURE_ENABLE_ONBOARDING_SPACE_PROFILE_PREVIEW, previewProfileFeatureEnabled)
        }

        // Every supplier starts its view model with the same "calendar" EntryDataObject, so the
        // previews differ only in the mocked resolvers.
        return getMockedViewModelSupplier(
            requestsResolver = requestsResolver,
            cacheResolver = cacheResolver,
            externalToolsResolver = externalToolsResolver,
            viewModelInit = { start(OnboardingSpaceViewModel.EntryDataObject("calendar")) }
        )
    }
}
