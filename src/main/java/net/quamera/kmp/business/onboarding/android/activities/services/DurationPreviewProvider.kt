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
     * Only the third case sets addHint; the others leave it at the factory's default. A
     * new case needs its own getMockedViewModelSupplier entry in this sequence.
     */
    override fun provideValues(factory: CommonPreviewProvider<DurationViewModel, Resolvers>.MockedViewModelSupplierFactory):
            Sequence<@Composable () -> DurationViewModel> = with(factory) {
        sequenceOf(
            getMockedViewModelSupplier(
                DurationMocked.getEntryDataObject(
                    type = DurationViewModel.Type.OneSelector(false),
                    predefinedDuration = DurationMocked.PredefinedDuration.ONE_HOUR_TEN_MINUTES,
                )
            ),
            getMockedViewModelSupplier(
                DurationMocked.getEntryDataObject(
                    type = DurationViewModel.Type.OneSelector(true),
                    predefinedDuration = DurationMocked.PredefinedDuration.ZERO,
                )
            ),
            getMockedViewModelSupplier(
                DurationMocked.getEntryDataObject(
                    type = DurationViewModel.Type.OneSelector(false),
                    predefinedDuration = DurationMocked.PredefinedDuration.FIVE_MIN,
                    addHint = true
                )
            ),
            getMockedViewModelSupplier(
                DurationMocked.getEntryDataObject(
                    type = DurationViewModel.Type.TwoSelectors(false),
                    predefinedDuration = DurationMocked.PredefinedDuration.ZERO,
                )
            ),
            getMockedViewModelSupplier(
                DurationMocked.getEntryDataObject(
                    type = DurationViewModel.Type.TwoSelectors(true),
                    predefinedDuration = DurationMocked.PredefinedDuration.ZERO,
                )
            ),
        )
    }
}
