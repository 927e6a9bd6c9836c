/*
 * Draws one day cell of the month grid. Each invoke looks up the date's time marker and forwards
 * it to DayItemWithParams on the given BoxScope, together with the selection, highlight, click and
 * layout state fixed at construction.
 */
package net.quamera.common.ui.calendar

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import java.time.LocalDate

private class MonthDayItemContent(
    private val timeMarkerParamsByDate: Map<LocalDate, TimeMarkerParams>,
    private val now: LocalDate,
    private val selectedDate: LocalDate,
    private val slotSelectedDate: LocalDate,
    private val highlightedDates: Set<LocalDate>,
    private val onDayClicked: (date: LocalDate) -> Unit,
    private val compactLayout: Boolean,
) {

    @Composable
    operator fun invoke(day: BoxScope, date: LocalDate) {
        // A date missing from the map gives null, which is passed on as is.
        val timeMarkerParams = timeMarkerParamsByDate[date]

        // isDaysWeek is false here; WeekDayItemContent makes the same call with true.
        day.DayItemWithParams(
            now = now,
            selectedDate = selectedDate,
            date = date,
            slotSelectedDate = slotSelectedDate,
            isDaysWeek = false,
            highlightedDates = highlightedDates,
            timeMarkerParams = timeMarkerParams,
            onDayClicked = onDayClicked,
            compactLayout = compactLayout
        )
    }
}
