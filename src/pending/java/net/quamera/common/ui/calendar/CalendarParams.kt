/*
 * Defines the two parameter sets a calendar UI takes: Basic, for picking a date or a range of
 * dates, and TimeSlots, for picking one day with time markers per date. Both share a start month,
 * a count of visible months and the navigation and display callbacks. Basic holds a Selection that
 * is either a Range or a Single with a colour. TimeSlots works out its start month from today and
 * turns the shared two-date selection callback into its own one-date callback.
 */
package net.quamera.common.ui.calendar

import com.kizitonwose.calendar.core.yearMonth
import java.time.LocalDate
import java.time.YearMonth
import net.quamera.common.ui.utils.QuameraColor

sealed interface CalendarParams {
    val startMonth: YearMonth
    val amountOfVisibleMonths: Int
    val onSelectionChanged: ((start: LocalDate, end: LocalDate) -> Unit)?
    val onPreviousMonthClicked: (() -> Unit)?
    val onNextMonthClicked: (() -> Unit)?
    val onMonthDisplayed: ((YearMonth) -> Unit)?

    data class Basic(
        val selection: Selection,
        val availableDates: List<LocalDate>? = null,
        override val startMonth: YearMonth = YearMonth.now(),
        override val amountOfVisibleMonths: Int = 100,
        override val onSelectionChanged: ((start: LocalDate, end: LocalDate) -> Unit)? = null,
        override val onPreviousMonthClicked: (() -> Unit)? = null,
        override val onNextMonthClicked: (() -> Unit)? = null,
        override val onMonthDisplayed: ((YearMonth) -> Unit)? = null,
    ) : CalendarParams {
        sealed class Selection {
            /**
             * Range sets both ends. Single has no end date because endDate defaults to null, so
             * code that reads any Selection can treat a single date as a range with no end.
             */
            abstract val startDate: LocalDate?
            open val endDate: LocalDate? = null
            /**
             * Only Single supplies a colour, so a Range always reports null here.
             */
            open val color: SingleSelectionColor? = null

            data class Range(
                override val startDate: LocalDate?,
                override val endDate: LocalDate?,
            ) : Selection()

            data class Single(
                val date: LocalDate?,
                override val color: SingleSelectionColor,
            ) : Selection() {
                /**
                 * This is copied from date once, when the Single is built.
                 */
                override val startDate: LocalDate? = date
            }
        }

        // Every edge background is set for each case. Only Sea replaces the default mid content
        // colour of ContentPrimary.
        sealed class Color(
            val edgeBackgroundColor: QuameraColor,
            val midContentColor: QuameraColor = QuameraColor.ContentPrimary,
        ) {
            data object Warning : Color(
                edgeBackgroundColor = QuameraColor.BackgroundWarning,
            )

            data object Negative : Color(
                edgeBackgroundColor = QuameraColor.BackgroundNegative,
            )

            data object Sea : Color(
                edgeBackgroundColor = QuameraColor.BackgroundSea,
                midContentColor = QuameraColor.ContentSea,
            )

            data object Black : Color(
                edgeBackgroundColor = QuameraColor.BackgroundBlack,
            )
        }

        enum class SingleSelectionColor {
            Primary, Negative, Warning
        }

        companion object
    }

    /**
     * Both variants show 100 months unless told otherwise. onSelectionChanged here is never null,
     * even when onSelectedDateChanged is null, because the getter always wraps it in a new lambda.
     */
    data class TimeSlots(
        val isWeekCalendar: Boolean = false,
        val monthToWeekTransitionPossible: Boolean = true,
        val selectedDate: LocalDate?,
        val slotSelectedDate: LocalDate?,
        val highlightedDates: Set<LocalDate>,
        val timeMarkerParamsByDate: Map<LocalDate, TimeMarkerParams>,
        val timeMarkerLegend: TimeMarkerLegend,
        val compactLayout: Boolean = false,
        val onSelectedDateChanged: ((LocalDate) -> Unit)?,
        override val amountOfVisibleMonths: Int = 100,
        override val onPreviousMonthClicked: (() -> Unit)? = null,
        override val onNextMonthClicked: (() -> Unit)? = null,
        override val onMonthDisplayed: ((YearMonth) -> Unit)? = null,
    ) : CalendarParams {
        /**
         * This is worked out on each read, so it changes when the month rolls over. Being a body
         * property, it is also left out of equals and copy.
         */
        override val startMonth: YearMonth get() = LocalDate.now().yearMonth

        // Only the start of the selection is forwarded to the single-date callback
        override val onSelectionChanged: ((LocalDate, LocalDate) -> Unit)?
            get() = { start, _ -> onSelectedDateChanged?.invoke(start) }

        data class TimeMarkerLegend(
            val availableTimeSlotsLabel: String,
            val greenTimeMarkerLabel: String,
            val yellowTimeMarkerLabel: String,
            val redTimeMarkerLabel: String,
        )
    }

    companion object
}
