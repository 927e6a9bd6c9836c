/*
 * Supplies Compose previews of the staffer schedule screen, using one mocked view model built from
 * mock schedule data with mixed days.
 */
package net.quamera.business.activities.schedulemanagement

import androidx.compose.runtime.Composable

import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.schedulemanagement.StafferWorkScheduleMocked
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.schedulemanagement.StafferWorkScheduleViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class StafferWorkSchedulePreviewProvider : BasePreviewProvider<StafferWorkScheduleViewModel>() {

    /**
     * Returns a single-element sequence, so the preview renders one variant. Each extra supplier
     * added here would add another preview.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<StafferWorkScheduleViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> StafferWorkScheduleViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier(StafferWorkScheduleMocked.getEntryDataObjectWithMixedDays())
    )
}
