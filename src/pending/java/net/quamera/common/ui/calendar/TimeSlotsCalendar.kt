/*
 * Renders a time-slot picker calendar that the user can switch between a month grid and a
 * single-week strip. The entry composable keeps the chosen mode in local state and crossfades
 * between two layouts. Both layouts share one day-cell builder, which turns the selection,
 * highlights and per-date time markers into day item params. The month layout drives the caller's
 * CalendarState. The week layout gets its own state, seeded from the selected date or the first
 * visible month. Headers show a month label built from the first and last visible month, and the
 * month layout adds a marker legend footer unless compactLayout is set.
 */
package net.quamera.common.ui.calendar

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.kizitonwose.calendar.compose.CalendarState
import com.kizitonwose.calendar.compose.rememberCalendarState
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.daysOfWeek

import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

import net.quamera.common.ui.R
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.Chips
import net.quamera.common.ui.buttons.ChipsParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.CustomFontScalePreviews
import net.quamera.common.ui.utils.EspressoTestTags
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.conditional

/**
 * Standalone full month name with no year, used for the first half of a range whose two months
 * share a year.
 */
private const val MONTH_PATTERN = "LLLL"

/**
 * Standalone full month name followed by the year, used for single months and for the end of a
 * range.
 */
private const val MONTH_YEAR_PATTERN = "LLLL yyyy"

/**
 * isWeekCalendar only picks the starting mode; after that the chip toggles the mode locally. The
 * month view and this composable's week state both read and scroll the caller's state.
 */
@Composable
fun TimeSlotsCalendar(
    state: CalendarState,
    now: LocalDate,
    selectedDate: LocalDate?,
    slotSelectedDate: LocalDate?,
    daysOfWeekLabels: List<String>,
    highlightedDates: Set<LocalDate>,
    timeMarkerLegend: CalendarParams.TimeSlots.TimeMarkerLegend,
    timeMarkerParamsByDate: Map<LocalDate, TimeMarkerParams>,
    monthToWeekTransitionPossible: Boolean,
    compactLayout: Boolean,
    onDayClicked: (LocalDate) -> Unit,
    onGoToNextMonthClick: () -> Unit,
    onGoToPreviousMonthClick: () -> Unit,
    modifier: Modifier = Modifier,
    isWeekCalendar: Boolean = false,
) {
    // Keyed on isWeekCalendar, so the user's toggle survives recomposition, but a new
    // isWeekCalendar argument resets the mode to that value.
    var isWeekCalendarShown by remember(isWeekCalendar) { mutableStateOf(isWeekCalendar) }
    // With a selection, the week starts at the selected date. Without one, the derived value reads
    // state.firstVisibleMonth, so it follows month scrolling; for example, March 2024 in view
    // gives 2024-03-01.
    val weekFirstVisibleDate by remember(selectedDate) {
        derivedStateOf {
            selectedDate ?: state.firstVisibleMonth.yearMonth.atDay(1)
        }
    }
    // Receives now, the last day of the month state's endMonth, the derived start date and the
    // selection. The week header and the month view's first scroll both read this state.
    val weekState = rememberWeekCalendarState(
        now,
        state.endMonth.atEndOfMonth(),
        weekFirstVisibleDate,
        selectedDate,
    )

    // Both headers take this one lambda, so the toggle chip looks and acts the same in either
    // mode. When monthToWeekTransitionPossible is false it emits nothing, and the user cannot
    // leave the starting mode.
    val calendarChipWithChevron = @Composable {
        if (monthToWeekTransitionPossible) {
            val chipColor = ChipsParams.Color.White
            val chipSize = ChipsParams.Size.Medium
            val chipVariant = ChipsParams.Variant.Customer
            val chevronUp = R.drawable.control_chevron_up_small
            val chevronDown = R.drawable.control_chevron_down_small
            val calendarIcon = R.drawable.calendar
            // The end icon is chevron-down while the week strip is shown and chevron-up in month
            // mode. A click flips isWeekCalendarShown, which is the Crossfade target.
            Chips(
                ChipsParams(
                    iconStart = calendarIcon,
                    iconEnd = if (isWeekCalendarShown) chevronDown else chevronUp,
                    color = chipColor,
                    size = chipSize,
                    variant = chipVariant,
                    onClick = { isWeekCalendarShown = !isWeekCalendarShown },
                ),
            )
        }
    }

    // Each branch is composed afresh whenever the mode flips, so effects inside the month branch
    // start again on every return to month mode.
    Crossfade(targetState = isWeekCalendarShown) { isWeek ->
        if (isWeek) {
            // The header label spans the first and last day of the first visible week. For
            // example, the week of 2024-01-29 to 2024-02-04 gives "January - February 2024" in an
            // English locale. The week view passes no footer, so the legend appears only in month
            // mode.
            TimeSlotsWeekCalendar(
                modifier = modifier,
                state = weekState,
                dayContent = { date ->
                    DayItemWithParams(
                        now = now,
                        selectedDate = selectedDate,
                        date = date,
                        slotSelectedDate = slotSelectedDate,
                        isWeekCalendar = true,
                        highlightedDates = highlightedDates,
                        timeMarkerParams = timeMarkerParamsByDate[date],
                        onDayClicked = onDayClicked,
                        compactLayout = compactLayout,
                    )
                },
                calendarHeader = {
                    val days = weekState.firstVisibleWeek.days
                    WeekTimeSlotsHeader(
                        currentMonthLabel = formatHeaderLabel(
                            YearMonth.from(days.first().date),
                            YearMonth.from(days.last().date),
                            Locale.getDefault(),
                        ),
                        weekMonthModeButton = calendarChipWithChevron,
                    )
                },
            )
        } else {
            // Scrolls the month calendar to the selected date, or to the visible week when none is selected
            LaunchedEffect(Unit) {
                // scrollToMonth jumps without animation, so the grid appears already on the right
                // month. With no selection it falls back to the month of the week strip's first
                // day, so switching from week mode keeps roughly the same place.
                state.scrollToMonth(YearMonth.from(selectedDate ?: weekState.firstVisibleWeek.days.first().date))
            }

            // This effect restarts on every selection change and animates the grid to the new
            // date's month. A null selection does nothing and leaves the scroll position as it is.
            LaunchedEffect(selectedDate) {
                selectedDate?.let { state.animateScrollToMonth(YearMonth.from(it)) }
            }

            // mapOf keeps insertion order, so the legend always reads green, yellow, red.
            TimeSlotsMonthCalendar(
                modifier = modifier,
                state = state,
                daysOfWeekLabels = daysOfWeekLabels,
                compactLayout = compactLayout,
                dayContent = { date ->
                    DayItemWithParams(
                        now = now,
                        selectedDate = selectedDate,
                        date = date,
                        slotSelectedDate = slotSelectedDate,
                        isWeekCalendar = false,
                        highlightedDates = highlightedDates,
                        timeMarkerParams = timeMarkerParamsByDate[date],
                        onDayClicked = onDayClicked,
                        compactLayout = compactLayout,
                    )
                },
                calendarHeader = {
                    MonthTimeSlotsHeader(
                        currentMonthLabel = formatHeaderLabel(
                            state.firstVisibleMonth.yearMonth,
                            state.lastVisibleMonth.yearMonth,
                            Locale.getDefault(),
                        ),
                        compactLayout = compactLayout,
                        chevron = calendarChipWithChevron,
                        onGoToPreviousMonthClick = onGoToPreviousMonthClick,
                        onGoToNextMonthClick = onGoToNextMonthClick,
                    )
                },
                footer = {
                    AvailableSlotsCalendarFooter(
                        availableSlotsLabel = timeMarkerLegend.availableSlotsLabel,
                        timeMarkerWithLabel = mapOf(
                            TimeMarkerParams.Green to timeMarkerLegend.greenMarkerLabel,
                            TimeMarkerParams.Yellow to timeMarkerLegend.yellowMarkerLabel,
                            TimeMarkerParams.Red to timeMarkerLegend.redMarkerLabel,
                        ),
                    )
                },
            )
        }
    }
}

/**
 * The BoxScope receiver is needed for align, which centres the item inside the cell supplied by
 * the calendar container.
 */
@Composable
private fun BoxScope.DayItemWithParams(
    now: LocalDate,
    selectedDate: LocalDate?,
    date: LocalDate,
    slotSelectedDate: LocalDate?,
    isWeekCalendar: Boolean,
    highlightedDates: Set<LocalDate>,
    timeMarkerParams: TimeMarkerParams?,
    onDayClicked: (LocalDate) -> Unit,
    compactLayout: Boolean = false,
) {
    // The key is whether this day is the selected one, not the selected date itself. Moving the
    // selection rebuilds params only for days whose selected status changes. now is read but is
    // not a key, so a change to it alone keeps the cached params.
    val dayItemParams by remember(selectedDate != date, slotSelectedDate, isWeekCalendar, timeMarkerParams, highlightedDates, onDayClicked) {
        // The whole params object is rebuilt only when a remember key changes. Passing a new
        // onDayClicked instance on each recomposition therefore rebuilds every cell's params.
        derivedStateOf {
            // highlightedDates is a Set, so each cell checks membership in constant time.
            val highlighted = date in highlightedDates
            // Week cells use the Large item and month cells the Small one, because the week strip
            // has more room per day.
            val dayItemSize = if (isWeekCalendar) {
                DayItemParams.Size.Large
            } else {
                // Month calendar
                DayItemParams.Size.Small
            }
            // The click lambda captures this cell's date, so onDayClicked always receives the
            // tapped day and not the current selection.
            DayItemParams.createDayItem(
                slotSelectedDate,
                selectedDate,
                highlighted,
                now,
                dayItemSize,
                date,
                timeMarkerParams,
                { onDayClicked(date) },
            )
        }
    }

    // The test tag is derived from the date, so each cell can be found by its day in UI tests. The
    // bottom gap shrinks from 8dp to 5dp in compactLayout.
    DayItem(
        dayItemParams,
        modifier = Modifier
            .padding(bottom = if (compactLayout) 5.dp else 8.dp)
            .align(Alignment.Center)
            .testTag(EspressoTestTags.getDayContentTag(date)),
    )
}

/**
 * This wrapper passes its arguments straight to WeekCalendarContainer. footer defaults to null,
 * and TimeSlotsCalendar never sets it.
 */
@Composable
private fun TimeSlotsWeekCalendar(
    modifier: Modifier,
    state: WeekCalendarState,
    dayContent: @Composable BoxScope.(date: LocalDate) -> Unit,
    calendarHeader: @Composable ColumnScope.() -> Unit,
    footer: (@Composable () -> Unit)? = null,
) {
    WeekCalendarContainer(
        state,
        calendarHeader,
        dayContent,
        modifier,
        footer,
    )
}

/**
 * The legend footer is dropped entirely in compactLayout. DayPosition.MonthDate from the calendar
 * library is passed to the container along with the day content.
 */
@Composable
private fun TimeSlotsMonthCalendar(
    modifier: Modifier,
    state: CalendarState,
    daysOfWeekLabels: List<String>,
    compactLayout: Boolean,
    dayContent: @Composable BoxScope.(date: LocalDate) -> Unit,
    calendarHeader: @Composable ColumnScope.() -> Unit,
    footer: @Composable () -> Unit,
) {
    CalendarContainer(
        state,
        calendarHeader,
        {
            TimeSlotsMonthHeader(
                daysOfWeekLabels = daysOfWeekLabels,
                modifier = Modifier.fillMaxWidth().conditional(
                    compactLayout,
                    Modifier.heightIn(min = 44.dp).padding(vertical = 12.dp),
                    Modifier.heightIn(min = 48.dp).padding(top = 32.dp, bottom = 16.dp),
                ),
            )
        },
        dayContent,
        modifier,
        DayPosition.MonthDate,
        if (compactLayout) null else footer,
    )
}

/**
 * Every label gets weight 1f, so n labels split the width into n equal columns that line up with
 * the day cells. maxLines 1 keeps a long name from wrapping and pushing the row taller.
 */
@Composable
private fun TimeSlotsMonthHeader(daysOfWeekLabels: List<String>, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        for (label in daysOfWeekLabels) {
            Text(
                modifier = Modifier.weight(1f),
                text = label,
                color = QuameraTheme.colors.contentSecondary,
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = QuameraTheme.typography.paragraphS,
            )
        }
    }
}

/**
 * CompositionLocalProvider sets the style and colour for every Text inside it. This includes the
 * labels in TimeMarkerWithLabel, which set neither, so the legend text is uniform.
 */
@Composable
private fun AvailableSlotsCalendarFooter(
    availableSlotsLabel: String,
    timeMarkerWithLabel: Map<TimeMarkerParams, String>,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CompositionLocalProvider(
            LocalTextStyle provides QuameraTheme.typography.paragraphM,
            LocalContentColor provides QuameraTheme.colors.contentSecondary,
        ) {
            Text(
                text = availableSlotsLabel,
            )
            timeMarkerWithLabel.forEach { (timeMarkerParams, label) ->
                TimeMarkerWithLabel(
                    timeMarkerParams = timeMarkerParams,
                    timeMarkerLabel = label,
                )
            }
        }
    }
}

/**
 * In an English locale: March 2024 to March 2024 gives "March 2024"; February 2024 to March 2024
 * gives "February - March 2024"; December 2023 to January 2024 gives "December 2023 - January
 * 2024". The year is shown once unless the two years differ.
 */
private fun formatHeaderLabel(firstMonth: YearMonth, secondMonth: YearMonth, locale: Locale): String {
    val monthFormatter = DateTimeFormatter.ofPattern(MONTH_PATTERN, locale)
    val monthFormatterYear = DateTimeFormatter.ofPattern(MONTH_YEAR_PATTERN, locale)
    return when {
        firstMonth == secondMonth && firstMonth.year == secondMonth.year -> {
            // Locales whose standalone month names are lowercase get their first letter
            // title-cased here and in the other branches.
            firstMonth.format(monthFormatterYear).toTitleCaseFirstChar(Locale.getDefault())
        }
        firstMonth.year == secondMonth.year -> {
            firstMonth.format(monthFormatter).toTitleCaseFirstChar(locale) +
                " - " +
                secondMonth.format(monthFormatterYear).toTitleCaseFirstChar(locale)
        }
        else -> {
            firstMonth.format(monthFormatterYear).toTitleCaseFirstChar(locale) +
                " - " +
                secondMonth.format(monthFormatterYear).toTitleCaseFirstChar(locale)
        }
    }
}

/**
 * Only the first character is title-cased with the given locale; the rest of the string is left
 * unchanged.
 */
private fun String.toTitleCaseFirstChar(locale: Locale): String {
    return if (isNotEmpty()) {
        replaceFirstChar { it.titlecase(locale) }
    } else {
        this
    }
}

/**
 * The marker and its label sit 4dp apart. The text style and colour come from the enclosing
 * legend's providers.
 */
@Composable
private fun TimeMarkerWithLabel(timeMarkerParams: TimeMarkerParams, timeMarkerLabel: String) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TimeMarker(timeMarkerParams)
        Text(text = timeMarkerLabel)
    }
}

/**
 * The week header holds only the label and the optional mode chip; there are no arrows, so week
 * paging is left to the week container.
 */
@Composable
private fun WeekTimeSlotsHeader(
    modifier: Modifier = Modifier,
    currentMonthLabel: String,
    weekMonthModeButton: (@Composable () -> Unit)? = null,
) {
    TimeSlotsCalendarHeaderContainer(
        modifier = modifier,
        currentMonthLabel = currentMonthLabel,
        content = {
            weekMonthModeButton?.invoke()
        },
    )
}

/**
 * The weighted Spacer takes the free width, which pushes both arrow buttons to the end of the row
 * after the label and chip. The test tags let UI tests tap the previous and next arrows.
 */
@Composable
private fun MonthTimeSlotsHeader(
    modifier: Modifier = Modifier,
    currentMonthLabel: String,
    compactLayout: Boolean,
    chevron: (@Composable () -> Unit)? = null,
    onGoToPreviousMonthClick: () -> Unit,
    onGoToNextMonthClick: () -> Unit,
) {
    TimeSlotsCalendarHeaderContainer(
        modifier = modifier,
        currentMonthLabel = currentMonthLabel,
        compactLayout = compactLayout,
        content = {
            chevron?.invoke()
            Spacer(modifier = Modifier.weight(1f))
            SecondaryButton(
                content = ActionButtonParams.Content.Icon(
                    IconParams(
                        R.drawable.control_chevron_left_small,
                        QuameraColor.ContentPrimary,
                    ),
                ),
                modifier = Modifier.testTag("calendar_previous_month"),
                size = ActionButtonParams.Size.Medium,
                onClick = onGoToPreviousMonthClick,
            )
            SecondaryButton(
                content = ActionButtonParams.Content.Icon(
                    IconParams(
                        R.drawable.control_chevron_right_small,
                        QuameraColor.ContentPrimary,
                    ),
                ),
                modifier = Modifier.testTag("calendar_next_month"),
                size = ActionButtonParams.Size.Medium,
                onClick = onGoToNextMonthClick,
            )
        },
    )
}

/**
 * The minimum height is 36dp in compactLayout and 48dp otherwise. content runs in RowScope, so
 * callers can use weight, as MonthTimeSlotsHeader does with its spacer.
 */
@Composable
private fun TimeSlotsCalendarHeaderContainer(
    modifier: Modifier = Modifier,
    currentMonthLabel: String,
    compactLayout: Boolean = false,
    content: @Composable RowScope.() -> Unit,
) {
    // spacedBy(12.dp) applies between every child, including the label, the chip and the spacer.
    Row(
        modifier = modifier.heightIn(min = if (compactLayout) 36.dp else 48.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = currentMonthLabel,
            modifier = Modifier.testTag("calendar_month_title"),
            style = QuameraTheme.typography.labelXL,
        )
        content()
    }
}

/**
 * The preview selects tomorrow, puts the slot date three days out and marks today red and tomorrow
 * green. compactLayout is true, so month mode shows no legend here.
 */
@CustomFontScalePreviews
@Composable
private fun TimeSlotsCalendarPreview(
    @PreviewParameter(WeekTimeSlotCalendarPreviewParameterProvider::class) weekCalendar: Boolean,
) {
    // The dates depend on the day the preview renders, so the highlighted cells move from run to
    // run.
    val now = LocalDate.now()
    val selectDate = now.plusDays(1)
    val slotDate = now.plusDays(3)
    val calendarState = rememberCalendarState()

    TimeSlotsCalendar(
        state = calendarState,
        now = now,
        selectedDate = selectDate,
        slotSelectedDate = slotDate,
        daysOfWeekLabels = daysOfWeek().map { it.getDisplayName(TextStyle.SHORT_STANDALONE, Locale.getDefault()).toTitleCaseFirstChar(Locale.getDefault()) },
        highlightedDates = emptySet(),
        timeMarkerLegend = CalendarParams.TimeSlots.TimeMarkerLegend(
            "Available slots:",
            "+10",
            "6–10",
            "1–5",
        ),
        timeMarkerParamsByDate = mapOf(
            now to TimeMarkerParams.Red,
            selectDate to TimeMarkerParams.Green,
        ),
        monthToWeekTransitionPossible = true,
        compactLayout = true,
        onDayClicked = {},
        onGoToNextMonthClick = {},
        onGoToPreviousMonthClick = {},
        isWeekCalendar = weekCalendar,
    )
}
