/*
 * Renders a scrollable month calendar in one of two modes, picked by the CalendarParams subtype,
 * while both modes share one calendar state, header label, weekday names and month navigation. The
 * state opens on the month of the current selection, or on today's month, and spans from
 * startMonth to amountOfVisibleMonths months later. The header label is derived from the first
 * visible month, and each change of that month is reported to the caller. Arrow clicks scroll the
 * state in a coroutine and then notify the caller, and day taps become start/end callbacks before
 * reaching BasicCalendar or TimeSlotsCalendar.
 */
package net.quamera.common.ui.calendar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.kizitonwose.calendar.compose.rememberCalendarState
import com.kizitonwose.calendar.core.daysOfWeek
import com.kizitonwose.calendar.core.yearMonth
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.coroutines.launch
import net.quamera.common.ui.theme.AccentColor
import net.quamera.common.ui.theme.LocalAccentColor
import net.quamera.common.ui.utils.CustomFontScalePreviews

@Composable
fun Calendar(params: CalendarParams, modifier: Modifier = Modifier) {

    // Computed once and kept across recompositions, so a later change of the default locale does
    // not rename the weekdays until this call leaves and re-enters the composition.
    val localeDaysOfWeek = remember {
        val locale = Locale.getDefault()
        daysOfWeek().map {
            it.getDisplayName(TextStyle.SHORT_STANDALONE, locale)
                .replaceFirstChar { it.titlecase(locale) }
        }
    }
    val today = remember { YearMonth.now() }
    val todayDate = remember { LocalDate.now() }
    // Remembered with no keys, so only the selection at first composition picks the opening month;
    // for example, a Basic start date in March opens on March, and with no selection it opens on
    // the current month.
    val currentMonth = remember {
        when (params) {
            is CalendarParams.Basic -> params.selection.startDate?.yearMonth
            is CalendarParams.TimeSlots -> params.selectedDate?.yearMonth
        } ?: today
    }
    // The range runs from startMonth to endMonth, both included, so an amountOfVisibleMonths of 12
    // yields 13 months.
    val state = rememberCalendarState(
        startMonth = params.startMonth,
        endMonth = params.startMonth.plusMonths(params.amountOfVisibleMonths),
        firstVisibleMonth = currentMonth,
    )
    // derivedStateOf recomputes only when firstVisibleMonth changes; "LLLL" gives the standalone
    // month name, and its first letter is then titlecased.
    val monthLabel = remember {
        derivedStateOf {
            state.firstVisibleMonth.yearMonth
                .format(DateTimeFormatter.ofPattern("LLLL yyyy"))
                .replaceFirstChar { it.titlecase(Locale.getDefault()) }
        }
    }

    // Whenever the first visible month changes, report it through onMonthDisplayed
    LaunchedEffect(state.firstVisibleMonth.yearMonth) {
        params.onMonthDisplayed?.invoke(state.firstVisibleMonth.yearMonth)
    }

    val scope = rememberCoroutineScope()

    // Keyed only on the callback because scope and state keep their identity across
    // recompositions; launch returns at once, so the callback runs before the scroll finishes.
    val goToPreviousMonth = remember(params.onPreviousMonthClicked) {
        {
            scope.launch {
                state.scrollToPreviousMonth()
            }
            params.onPreviousMonthClicked?.invoke()
        }
    }

    val goToNextMonth = remember(params.onNextMonthClicked) {
        {
            scope.launch {
                state.scrollToNextMonth()
            }
            params.onNextMonthClicked?.invoke()
        }
    }

    when (params) {
        is CalendarParams.Basic -> {
            val selection = params.selection
            val startDate = selection.startDate
            val endDate = selection.endDate
            val availability = params.availableDates
            // Only Negative and Warning override the theme; every other selection colour falls
            // back to the colour mapped from the current accent.
            val color = when (selection.color) {
                CalendarParams.Basic.SingleSelectionColor.Negative -> CalendarParams.Basic.Color.Negative
                CalendarParams.Basic.SingleSelectionColor.Warning -> CalendarParams.Basic.Color.Warning
                else -> getPrimaryColorFromAccent(LocalAccentColor.current)
            }

            // Handle day selection
            val handleSelection = remember(params, startDate, endDate) {
                { selectedDate: LocalDate ->
                    params.onSelectionChanged?.let { onSelectionChanged ->
                        // In a range selection, a date after an open start date completes the range
                        if (params.selection !is CalendarParams.Basic.Selection.Single &&
                            startDate != null && selectedDate.isAfter(startDate) && endDate == null
                        ) {
                            // With a start date set and no end date in a range selection, tapping
                            // a later day reports (start, tapped); tapping the same or an earlier
                            // day, or any day once the range is closed, restarts with (tapped,
                            // null). Nothing is reported when onSelectionChanged is null.
                            onSelectionChanged(params.selection.startDate, selectedDate)
                        } else {
                            // Overwrite the startDate
                            onSelectionChanged(selectedDate, null)
                        }
                    }
                }
            }

            // monthLabel.value is read here, so this call recomposes whenever the visible month
            // changes.
            BasicCalendar(
                state = state,
                today = todayDate,
                availability = availability,
                color = color,
                startDate = startDate,
                endDate = endDate,
                monthLabel = monthLabel.value,
                localeDaysOfWeek = localeDaysOfWeek,
                onPreviousMonthClicked = goToPreviousMonth,
                onNextMonthClicked = goToNextMonth,
                onDateSelected = handleSelection,
                modifier = modifier,
            )
        }

        is CalendarParams.TimeSlots -> {
            val selectedDate = params.selectedDate
            val selectedSlotDate = params.slotSelectedDate
            val highlightedDates = params.highlightedDates
            // On date selected
            val handleSelection = remember(params) {
                { date: LocalDate ->
                    params.onSelectionChanged(date, null)
                }
            }

            // In this mode a tap always reports (date, null); no range is built here.
            TimeSlotsCalendar(
                state = state,
                today = todayDate,
                selectedDate = selectedDate,
                selectedSlotDate = selectedSlotDate,
                localeDaysOfWeek = localeDaysOfWeek,
                highlightedDates = highlightedDates,
                timeMarkerLegend = params.timeMarkerLegend,
                timeMarkerParamsByDate = params.timeMarkerParamsByDate,
                monthToWeekTransitionPossible = params.monthToWeekTransitionPossible,
                compactLayout = params.compactLayout,
                onSelectionChanged = handleSelection,
                onPreviousMonthClicked = goToPreviousMonth,
                onNextMonthClicked = goToNextMonth,
                modifier = modifier,
                isCalendarInWeekMode = params.isWeekCalendar
            )
        }
    }
}


/**
 * The when has no else branch, so any new AccentColor value needs a case here before the code
 * compiles.
 */
private fun getPrimaryColorFromAccent(accentColor: AccentColor): CalendarParams.Basic.Color {
    return when (accentColor) {
        AccentColor.Black -> CalendarParams.Basic.Color.Black
        AccentColor.Sea -> CalendarParams.Basic.Color.Sea
    }
}

@CustomFontScalePreviews
@Composable
private fun CalendarPreview(@PreviewParameter(CalendarPreviewParameterProvider::class) params: CalendarParams) {
    // Shown once for each parameter set the provider supplies, under the custom font-scale
    // previews.
    Calendar(params = params)
}
