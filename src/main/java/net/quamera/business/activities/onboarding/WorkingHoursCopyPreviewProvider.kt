/*
 * Builds the preview states for the working-hours copy view model by asking the factory for mocked
 * suppliers seeded only with mocked entry data.
 */
package net.quamera.business.activities.onboarding

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.onboarding.WorkingHoursCopyMocked
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.onboarding.WorkingHoursCopyViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

/**
 * Previewable state.
 *
 */

class WorkingHoursCopyPreviewProvider : BasePreviewProvider<WorkingHoursCopyViewModel>() {

    /**
     * Each supplier comes from its own getEntryDataObject call and passes no custom resolvers or
     * init block, so the factory's default mocking applies to both.
     */
    override fun provideValues(
        factory:
                CommonPreviewProvider<WorkingHoursCopyViewModel,
                    Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable (() -> WorkingHoursCopyViewModel)> {
        // Two previews share the same mocked entry data.
        return sequenceOf(factory.getMockedViewModelSupplier(WorkingHoursCopyMocked.getEntryDataObject()),
            factory.getMockedViewModelSupplier(
                WorkingHoursCopyMocked.getEntryDataObject())
        )
    }
}
