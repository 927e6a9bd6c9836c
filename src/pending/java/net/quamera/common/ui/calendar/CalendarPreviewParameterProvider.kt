/*
 * Builds sample CalendarParams for previews. Two Basic cases show a past range and a single date
 * limited to a list of available dates. Two TimeSlots cases differ only in how far ahead their
 * random time markers spread. Markers come from createAvailableTimeSlotsFor, which draws random
 * values, so the TimeSlots previews change between runs.
 */
package net.quamera.common.ui.calendar

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import java.time.LocalDate
import kotlin.random.Random
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

internal class CalendarPreviewParameterProvider : PreviewParameterProvider<CalendarParams> {
    /**
     * In the second case, 10 down to 0 is mapped to now minus that many days. This gives eleven
     * ascending dates from ten days ago to today, and the selected date is among them.
     */
    override val values: Sequence<CalendarParams> = sequenceOf(
        CalendarParams.Basic(
            selection = CalendarParams.Basic.Selection.Range(
                startDate = LocalDate.now().minusDays(15),
                endDate = LocalDate.now().minusDays(2)
            ),
            availableDates = null
        ),
        CalendarParams.Basic(
            selection = CalendarParams.Basic.Selection.Single(
                date = LocalDate.now().minusDays(2),
                color = CalendarParams.Basic.SingleSelectionColor.Negative
            ),
            availableDates = (0..10).reversed().map { LocalDate.now().minusDays(it.toLong()) }
        ),
        CalendarParams.TimeSlots(
            selectedDate = LocalDate.now(),
            slotSelectedDate = LocalDate.now().plusDays(1),
            timeMarkerParamsByDate = createAvailableTimeSlotsFor(10),
            timeMarkerLegend = CalendarParams.TimeSlots.TimeMarkerLegend(
                availableTimeSlotsLabel = "Available slots:",
                greenTimeMarkerLabel = "+10",
                yellowTimeMarkerLabel = "6–10",
                redTimeMarkerLabel = "1–5"
            ),
            highlightedDates = setOf(LocalDate.now().plusDays(3)),
            onSelectedDateChanged = {}
        ),
        CalendarParams.TimeSlots(
            selectedDate = LocalDate.now(),
            slotSelectedDate = LocalDate.now().plusDays(1),
            timeMarkerParamsByDate = createAvailableTimeSlotsFor(15),
            timeMarkerLegend = CalendarParams.TimeSlots.TimeMarkerLegend(
                availableTimeSlotsLabel = "Available slots:",
                greenTimeMarkerLabel = "+10",
                yellowTimeMarkerLabel = "6–10",
                redTimeMarkerLabel = "1–5"
            ),
            highlightedDates = setOf(LocalDate.now().plusDays(3)),
            onSelectedDateChanged = {}
        )
    )

    private fun createAvailableTimeSlotsFor(daysAmount: Int): Map<LocalDate, TimeMarkerParams> {
        val slotsPool = TimeMarkerParams.entries
        val daysRange = 2L..daysAmount
        // Ten random markers are keyed by day offsets from nextLong, whose upper bound is
        // exclusive, so for daysAmount 10 the offsets are 2 to 9. associateBy keeps the last
        // marker for a repeated date, so the map often holds fewer than ten entries. daysAmount
        // must exceed 2 for nextLong to accept the bounds.
        return (1..10).map { slotsPool.random() }
            .associateBy { LocalDate.now().plusDays(Random.nextLong(daysRange.first, daysRange.last)) }
    }
}
