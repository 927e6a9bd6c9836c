/*
 * Titles the week header from the year-months at both ends of the visible date range. It then
 * passes that title and the chip slot to WeekTimeSlotsHeader, with no navigation callbacks.
 */
package net.quamera.common.ui.calendar

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.kizitonwose.calendar.core.yearMonth
import java.time.YearMonth
import java.util.Locale

private class WeekHeaderContent(
    private val weekCalendarState: WeekCalendarState,
    private val calendarChipWithChevron: @Composable () -> Unit,
) {

    @Composable
    operator fun invoke(header: ColumnScope) {
        // Both ends are read, so a week that starts near one month's end and finishes in the next
        // yields two different YearMonth values for formatHeaderLabel.
        val currentWeekStart: YearMonth = weekCalendarState.visibleDateRange.first.yearMonth
        val currentWeekEnd: YearMonth = weekCalendarState.visibleDateRange.second.yearMonth

        WeekTimeSlotsHeader(
            modifier = Modifier.padding(horizontal = 6.dp),
            title = formatHeaderLabel(currentWeekStart, currentWeekEnd, Locale.getDefault()),
            calendarChipWithChevron = calendarChipWithChevron
        )
    }
}
