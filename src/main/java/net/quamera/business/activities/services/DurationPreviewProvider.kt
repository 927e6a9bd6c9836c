/*
 * Supplies five mocked DurationViewModel states for previews, each built by
 * DurationMocked.getEntryDataObject and wrapped by the factory into a composable supplier. The
 * sequence yields them in the order written.
 */
package net.quamera.business.activities.services

import kotlin.sequences.sequenceOf
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.services.DurationMocked
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.services.DurationViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

/**
 * Covers both selector layouts. OneSelector appears three times: false with one hour ten minutes,
 * true with zero, and false with five minutes plus a hint. TwoSelectors appears twice, both with
 * zero duration, once for each boolean value.
 */
internal class DurationPreviewProvider : BasePreviewProvider<DurationViewModel>() {
    /**
     * Only the type, the predefined duration and addHint vary; addHint is set only on the third
     * state.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<DurationViewModel, Resolvers>.MockedViewModelSupplierFactory
    ) = sequenceOf(
        factory.getMockedViewModelSupplier(
            DurationMocked.getEntryDataObject(
                type = DurationViewModel.Type.OneSelector(false),
                predefinedDuration = DurationMocked.PredefinedDuration.ONE_HOUR_TEN_MINUTES,
            )
        ),
        factory.getMockedViewModelSupplier(
            DurationMocked.getEntryDataObject(
                type = DurationViewModel.Type.OneSelector(true),
                predefinedDuration = DurationMocked.PredefinedDuration.ZERO,
            )
        ),
        factory.getMockedViewModelSupplier(
            DurationMocked.getEntryDataObject(
                type = DurationViewModel.Type.OneSelector(false),
                predefinedDuration = DurationMocked.PredefinedDuration.FIVE_MIN,
                addHint = true,
            )
        ),
        factory.getMockedViewModelSupplier(
            DurationMocked.getEntryDataObject(
                type = DurationViewModel.Type.TwoSelectors(false),
                predefinedDuration = DurationMocked.PredefinedDuration.ZERO,
            )
        ),
        factory.getMockedViewModelSupplier(
            DurationMocked.getEntryDataObject(
                type = DurationViewModel.Type.TwoSelectors(true),
                predefinedDuration = DurationMocked.PredefinedDuration.ZERO,
            )
        )
    )
}
