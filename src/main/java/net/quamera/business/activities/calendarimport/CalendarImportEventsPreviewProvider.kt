/*
 * Feeds the activity's preview with mocked view models, built through the factory that the base
 * preview provider passes in.
 */
package net.quamera.business.activities.calendarimport

import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.calendarimport.CalendarImportEventsViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

class CalendarImportEventsPreviewProvider : BasePreviewProvider<CalendarImportEventsViewModel>() {

    /**
     * The sequence holds one supplier whose setup block is empty, so the preview shows exactly one
     * variant of the sheet.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<CalendarImportEventsViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@androidx.compose.runtime.Composable () -> CalendarImportEventsViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier { }
    )
}
