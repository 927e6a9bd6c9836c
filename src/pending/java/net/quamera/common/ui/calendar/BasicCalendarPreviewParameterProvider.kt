/*
 * Supplies four preview inputs for the basic calendar, each pairing a color with an optional start
 * and end date. All dates come from LocalDate.now(), so the previews shift with the current day.
 */
package net.quamera.common.ui.calendar

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import java.time.LocalDate
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

internal class BasicCalendarPreviewParameterProvider :
    PreviewParameterProvider<Triple<CalendarParams.Basic.Color, LocalDate?, LocalDate?>> {

    /**
     * The cases go from no dates, to a start date only (tomorrow), to a span from tomorrow to
     * three days ahead, and the span is shown in two colors.
     */
    override val values: Sequence<Triple<CalendarParams.Basic.Color, LocalDate?, LocalDate?>> =
        sequenceOf(
            Triple(CalendarParams.Basic.Color.Sea, null, null),
            Triple(
                CalendarParams.Basic.Color.Warning,
                LocalDate.now().plusDays(1),
                null
            ),
            Triple(
                CalendarParams.Basic.Color.Negative,
                LocalDate.now().plusDays(1),
                LocalDate.now().plusDays(3)
            ),
            Triple(
                CalendarParams.Basic.Color.Black,
                LocalDate.now().plusDays(1),
                LocalDate.now().plusDays(3)
            )
        )
}
