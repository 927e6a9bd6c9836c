/*
 * Provides one agenda summary preview built straight from a mocked day summary with the false
 * flag, needing no composition context, unlike the header provider.
 */
package net.quamera.business.views.compose.calendar

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.business.mvvm.base.mocks.calendar.MockedCalendarHelper

internal class CalendarAgendaItemSummaryPreviewProvider : PreviewParameterProvider<CalendarAgendaParams.Item.Summary> {

    override val values: Sequence<CalendarAgendaParams.Item.Summary> = sequenceOf(
        CalendarAgendaParams.Item.Summary.create(
            daySummary = MockedCalendarHelper.createDaySummary(false)
        ),
    )
}
