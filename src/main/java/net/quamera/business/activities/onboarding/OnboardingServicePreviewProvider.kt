/*
 * Builds four preview view models for the onboarding service editor. Each one gets a mocked entry
 * data object for its mode and a mocked cache resolver. They differ by mode (Add or Edit) and by
 * whether the cache mock is given a Traveling value. One of them also has mocked requests and a
 * setup block that runs after start.
 */
package net.quamera.business.activities.onboarding

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.business.lib.data.business.Traveling
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.onboarding.OnboardingServiceMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.onboarding.OnboardingServiceViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

/**
 * Typing the base class to OnboardingServiceViewModel means every supplier in the sequence yields
 * that view model.
 */
internal class OnboardingServicePreviewProvider : BasePreviewProvider<OnboardingServiceViewModel>() {
    /**
     * Four states: Add with Traveling categories, Add with a non-empty cache, Add that saves
     * right after start, and Edit of INITIAL_SERVICE_FOR_EDIT.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<OnboardingServiceViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> OnboardingServiceViewModel> =
        sequenceOf(
            factory.getMockedViewModelSupplier(
                entryDataObject = OnboardingServiceMocked.getEntryDataObject(OnboardingServiceViewModel.Mode.Add),
                cacheResolver = with(OnboardingServiceMocked) {
                    // Traveling is built with its default constructor arguments and passed as the
                    // traveling argument of the cache mock.
                    MockCacheResolver().mockOnboardingService(
                        traveling = Traveling(),
                    )
                },
            ),
            factory.getMockedViewModelSupplier(
                entryDataObject = OnboardingServiceMocked.getEntryDataObject(OnboardingServiceViewModel.Mode.Add),
                cacheResolver = with(OnboardingServiceMocked) {
                    // No arguments are passed, so the cache mock falls back on its own defaults
                    // for traveling; this is the only one of the four entries that does so.
                    MockCacheResolver().mockOnboardingService(
                    )
                },
            ),
            factory.getMockedViewModelSupplier(
                entryDataObject = OnboardingServiceMocked.getEntryDataObject(OnboardingServiceViewModel.Mode.Add),
                cacheResolver = with(OnboardingServiceMocked) {
                    // The cache setup matches the first entry, so the mocked requests and the save
                    // step are what set this preview apart.
                    MockCacheResolver().mockOnboardingService(
                        traveling = Traveling(),
                    )
                },
                requestsResolver = with(OnboardingServiceMocked) {
                    // Only this preview mocks requests; it is the one whose setup block calls
                    // onSaveClicked().
                    MockRequestsResolver().mockOnboardingService()
                },
            ) {
                // Runs once the view model has started, so the preview shows the screen as left by
                // saving.
                onSaveClicked()
            },
            factory.getMockedViewModelSupplier(
                entryDataObject = OnboardingServiceMocked.getEntryDataObject(
                    OnboardingServiceViewModel.Mode.Edit(OnboardingServiceMocked.INITIAL_SERVICE_FOR_EDIT),
                ),
                cacheResolver = with(OnboardingServiceMocked) {
                    // Like the first two entries, this one passes no requests resolver. The cache
                    // setup equals the first Add entry, so the Edit mode wrapping
                    // INITIAL_SERVICE_FOR_EDIT is the only difference.
                    MockCacheResolver().mockOnboardingService(
                        traveling = Traveling(),
                    )
                },
            ),
        )
}
