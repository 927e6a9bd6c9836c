package net.quamera.kmp.business.onboarding.android.activities.services

import androidx.compose.runtime.Composable
import net.quamera.kmp.business.onboarding.android.BasePreviewProvider
import net.quamera.kmp.business.onboarding.logic.mocks.services.DurationMocked
import net.quamera.kmp.business.onboarding.logic.resolvers.Resolvers
import net.quamera.kmp.business.onboarding.logic.viewmodels.services.DurationViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

/**
 * Supplies the mocked duration view models used as preview inputs.
 */
internal class DurationPreviewProvider : BasePreviewProvider<DurationViewModel>() {

    /**
     * Yields five suppliers in a fixed order. OneSelector and TwoSelectors each appear with both
     * boolean values. Minimal durations range from ZERO through FIVE_MIN to ONE_HOUR_TEN_MINUTES.
     * Only the third case sets suggestVariable; the others leave it at the factory's default. A
     * new case needs its own getMockedViewModelSupplier entry in this sequence.
     */
    override fun CommonPreviewProvider<DurationViewModel, Resolvers>.MockedViewModelSupplierFactory.provideValues():
            Sequence<@Composable () -> DurationViewModel> =
        sequenceOf(
            getMockedViewModelSupplier(
                DurationMocked.getEntryDataObject(
                    durationType = DurationViewModel.Type.OneSelector(false),
                    minimalDurationAllowed = DurationMocked.PredefinedDuration.ONE_HOUR_TEN_MINUTES,
                )
            ),
            getMockedViewModelSupplier(
                DurationMocked.getEntryDataObject(
                    durationType = DurationViewModel.Type.OneSelector(true),
                    minimalDurationAllowed = DurationMocked.PredefinedDuration.ZERO,
                )
            ),
            getMockedViewModelSupplier(
                DurationMocked.getEntryDataObject(
                    durationType = DurationViewModel.Type.OneSelector(false),
                    minimalDurationAllowed = DurationMocked.PredefinedDuration.FIVE_MIN,
                    suggestVariable = true
                )
            ),
            getMockedViewModelSupplier(
                DurationMocked.getEntryDataObject(
                    durationType = DurationViewModel.Type.TwoSelectors(false),
                    minimalDurationAllowed = DurationMocked.PredefinedDuration.ZERO,
                )
            ),
            getMockedViewModelSupplier(
                DurationMocked.getEntryDataObject(
                    durationType = DurationViewModel.Type.TwoSelectors(true),
                    minimalDurationAllowed = DurationMocked.PredefinedDuration.ZERO,
                )
            ),
        )

}
