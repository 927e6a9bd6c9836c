/*
 * Builds the immutable display state for a period selector: the selected period type, an arrow
 * section with a date label and enabled flags for its previous and next buttons, and the
 * type-click callback. With the constructor private and the annotation keeping copy private too,
 * code outside the class gets instances only through create. create picks a label format from the
 * period type, using dateTo and, for weeks, dateFrom. It then works out whether moving forward is
 * allowed by comparing dateTo with the resolver's current time.
 */
package net.quamera.business.views.compose

import androidx.annotation.StringRes
import java.util.Calendar
import net.quamera.business.R
import net.quamera.business.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.common.base.utils.StringUtils

@ConsistentCopyVisibility
data class PeriodSelectorParams private constructor(
    val selectedPeriodType: PeriodType,
    val arrowDatePickerSection: ArrowDatePickerSection?,
    val onPeriodTypeClicked: (PeriodType) -> Unit,
) {
    /**
     * Each entry carries the string resource used for its own name.
     */
    enum class PeriodType(@StringRes val textResId: Int) {
        DAY(R.string.day),
        WEEK(R.string.week),
        MONTH(R.string.month),
        YEAR(R.string.year)
    }

    data class ArrowDatePickerSection(
        val label: String,
        val previousButtonEnabled: Boolean,
        val nextButtonEnabled: Boolean,
        val onPreviousButtonClicked: () -> Unit,
        val onNextButtonClicked: () -> Unit,
    )

    companion object {
        /**
         * Callers must pass a dateFrom and dateTo that already bound the chosen period, because
         * nothing here rounds or checks them.
         */
        fun create(
            selectedPeriodType: PeriodType,
            dateFrom: Calendar,
            dateTo: Calendar,
            resourcesResolver: ResourcesResolver,
            localizationHelperResolver: LocalizationHelperResolver,
            onPeriodTypeClicked: (PeriodType) -> Unit,
            onPreviousButtonClicked: () -> Unit,
            onNextButtonClicked: () -> Unit,
        ): PeriodSelectorParams {
            val arrowDatePickerSectionLabel = when (selectedPeriodType) {
                PeriodType.DAY -> localizationHelperResolver.formatMediumDateWithWeekday(dateTo.time, true)
                // The week label joins the formatted date range and a "week"+number part with
                // DOT_WITH_SPACES. The number is dateTo's WEEK_OF_YEAR, so it follows that
                // Calendar's first-day-of-week settings.
                PeriodType.WEEK -> StringUtils.format2Values(
                    localizationHelperResolver.formatMediumDates(dateFrom.time, dateTo.time, true, false),
                    StringUtils.format2Values(
                        resourcesResolver.getString(R.string.week),
                        dateTo.get(Calendar.WEEK_OF_YEAR).toString(),
                        StringUtils.Format2Values.HASH_WITH_SPACE
                    ),
                    StringUtils.Format2Values.DOT_WITH_SPACES
                )
                // MONTH and YEAR ignore dateFrom and label only from dateTo.
                PeriodType.MONTH -> localizationHelperResolver.formatFullMonthAndYear(dateTo.time)
                PeriodType.YEAR -> localizationHelperResolver.formatYearOnly(dateTo.time)
            }
            // Previous is always enabled. Next needs dateTo to be strictly before the resolver's
            // current time and also not today. A dateTo of yesterday enables it, while a dateTo of
            // earlier today disables it.
            val arrowDatePickerSection = ArrowDatePickerSection(
                label = arrowDatePickerSectionLabel,
                previousButtonEnabled = true,
                nextButtonEnabled = dateTo.time.before(localizationHelperResolver.getCalendarInstance().time)
                        && !localizationHelperResolver.isToday(dateTo),
                onPreviousButtonClicked = onPreviousButtonClicked,
                onNextButtonClicked = onNextButtonClicked
            )

            return PeriodSelectorParams(
                selectedPeriodType = selectedPeriodType,
                arrowDatePickerSection = arrowDatePickerSection,
                onPeriodTypeClicked = onPeriodTypeClicked,
            )
        }
    }
}
