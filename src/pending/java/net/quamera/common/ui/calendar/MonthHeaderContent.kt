/*
 * Builds the month header title from the calendar's first visible month. It passes that title, the
 * compact flag, the chip slot and both month-navigation callbacks to MonthTimeSlotsHeader.
 */
package net.quamera.common.ui.calendar

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.kizitonwose.calendar.compose.CalendarState
import java.time.format.DateTimeFormatter
import java.util.Locale

private class MonthHeaderContent(
    private val state: CalendarState,
    private val compactLayout: Boolean,
    private val onGoToPreviousMonthClick: () -> Unit,
    private val onGoToNextMonthClick: () -> Unit,
    private val calendarChipWithChevron: @Composable () -> Unit,
) {

    @Composable
    operator fun invoke(month: ColumnScope) {
        // Reading firstVisibleMonth means that, while two months are partly on screen, the earlier
        // one names the header.
        val currentMonth = state.firstVisibleMonth.yearMonth
        // ofPattern without a locale formats in the default locale. The standalone LLLL gives the
        // full month name, followed by the four-digit year.
        val monthString =
            currentMonth.format(DateTimeFormatter.ofPattern("LLLL yyyy"))

        // Some locales give lowercase standalone month names, so the title goes through
        // toTitleCaseFirstChar with the same default locale.
        MonthTimeSlotsHeader(
            modifier = Modifier.padding(horizontal = 6.dp),
            title = monthString.toTitleCaseFirstChar(Locale.getDefault()),
            compactLayout = compactLayout,
            calendarChipWithChevron = calendarChipWithChevron,
            onGoToPreviousMonthClick = onGoToPreviousMonthClick,
            onGoToNextMonthClick = onGoToNextMonthClick
        )
    }
}
