/*
 * Drives a statistics screen for one staff member. It fetches the staffer's stats for a period
 * type and period, and keeps the response in two state flows. Formatted display flows are derived
 * from those two flows. stafferStats feeds occupancy, both row groups, totals, tips and reviews,
 * while stafferStatsMetadata combined with selectedPeriodType feeds the arrow date picker. Tab
 * clicks and arrow clicks both go through requestStaffStatistics, which updates the period type
 * and the results only in its response callback. Access checks against cacheResolver decide the
 * title, which row groups appear and whether the simple tiles request runs at start-up.
 */
package net.quamera.business.mvvm.profile.statistics

import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.statistics.StatsAndReportsStafferRequest
import net.quamera.business.lib.data.business.statistics.StatsAndReportsStafferMetadata
import net.quamera.business.lib.data.business.statistics.StatsAndReportsStafferPeriodType
import net.quamera.business.lib.data.business.statistics.StatsAndReportsStafferRevenueAndCommission
import net.quamera.business.lib.data.business.statistics.StatsAndReportsStafferReviews
import net.quamera.business.lib.data.business.statistics.StatsAndReportsStafferStats
import net.quamera.business.lib.data.business.statistics.StatsAndReportsStafferTips
import net.quamera.business.lib.data.config.Currency
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.business.utils.views.StafferForListingBasicParams
import net.quamera.business.utils.views.createForStaffer
import net.quamera.business.views.compose.profile.statistics.StatisticsParams
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.safeLet
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.tabs.SegmentedControlParams

class StatsAndReportsStafferViewModel(
    val data: EntryDataObject,
    val resolvers: Resolvers
) : BaseStatsAndReportsViewModel<StatsAndReportsStafferViewModel.EntryDataObject>(
    "staff_individual_report_mobile",
    true,
    resolvers
) {

    /**
     * Week arithmetic constants used by weekStartDate and by the weekly label.
     */
    companion object {
        private const val DAYS_IN_WEEK = 7
        private const val WEEK_LENGTH_MINUS_ONE = 6 // to cover full week
    }

    /**
     * Always compared with == true, so a null flag result counts as disabled. It gates the
     * detailed request at start-up and the empty state.
     */
    val stafferStatsFeatureEnabled =
        externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_STATS_AND_REPORTS_V2_STAFFER_STATS)

    /**
     * Starts on DAILY and is changed only from the response callback of requestStaffStatistics, so
     * the selected tab and the data shown switch together.
     */
    private val selectedPeriodType = MutableStateFlow(StatsAndReportsStafferPeriodType.DAILY)

    /**
     * Both hold the last response and stay null until the first one arrives, so every derived flow
     * below starts out null.
     */
    private val stafferStats = MutableStateFlow<StatsAndReportsStafferStats?>(null)
    private val stafferStatsMetadata = MutableStateFlow<StatsAndReportsStafferMetadata?>(null)

    val title = getString(
        if (AccessLevelUtils.Feature.DETAILED_REPORT.isAccessible(cacheResolver))
            R.string.stats_and_reports_staff_statistics
        else
            R.string.stats_and_reports_staff_statistics_staffer
    )

    /**
     * One tab per enum value in declaration order, so a tab's index equals the period type's
     * ordinal, which onPeriodClicked and segmentedControlsParamsSelectedIndex rely on. The when
     * has no else branch, so a new enum value needs a label here before this compiles.
     */
    val segmentedControlTabList: List<SegmentedControlParams> =
        StatsAndReportsStafferPeriodType.values().mapIndexed { index, it ->
            SegmentedControlParams(
                text = when (it) {
                    StatsAndReportsStafferPeriodType.DAILY -> getString(R.string.day)
                    StatsAndReportsStafferPeriodType.WEEKLY -> getString(R.string.week)
                    StatsAndReportsStafferPeriodType.MONTHLY -> getString(R.string.month)
                    StatsAndReportsStafferPeriodType.YEARLY -> getString(R.string.year)
                },
                onClick = {
                    onPeriodClicked(index)
                },
            )
        }

    val segmentedControlsParamsSelectedIndex = mapAsStateInViewModelScope(selectedPeriodType) { it.ordinal }

    /**
     * Filled once at construction from the cached staff list and never refreshed. If no cached
     * member has data.stafferId, the default empty params stay.
     */
    val stafferParams = MutableStateFlow(ListingBasicParams())
        .apply {
            cacheResolver.getStaffMembers().firstOrNull { it.id == data.stafferId }?.let {
                value = ListingBasicParams.createForStaffer(
                    stafferForListingBasicParams = StafferForListingBasicParams.Normal(it),
                    onClick = null,
                    resourcesResolver = resourcesResolver,
                    utilsResolver = utilsResolver,
                )
            }
        }

    /**
     * Null until metadata exists. The arrow callbacks read stafferStatsMetadata.value at click
     * time rather than the metadata captured here, and send prev or next as the period while
     * keeping the stored period type.
     */
    val arrowsDatePickerSection: StateFlow<ArrowsDatePickerSection?> =
        combine(stafferStatsMetadata, selectedPeriodType) { metadata, periodType ->
            metadata?.let {
                createArrowsDatePickerSection(
                    metadata = it,
                    selectedPeriodType = periodType,
                    onPreviousButtonOnClicked = {
                        reportEvent("date_picker_clicked")
                        requestStaffStatistics(period = stafferStatsMetadata.value?.prev)
                    },
                    onNextButtonOnClicked = {
                        reportEvent("date_picker_clicked")
                        requestStaffStatistics(period = stafferStatsMetadata.value?.next)
                    }
                )
            }
        }.stateInViewModelScope(null)

    /**
     * Null when there are no stats or no occupancy value; otherwise the number is formatted as a
     * percentage string.
     */
    val calendarOccupancy =
        mapAsStateInViewModelScope(stafferStats) { data ->
            data?.calendarOccupancy?.let { StringUtils.formatValue(it.toString(), StringUtils.Format1Value.PERCENT) }
        }

    /**
     * Shown only with DETAILED_REPORT access. A category becomes a row only when it exists and
     * both its revenue and commission are non-null, so the cast in the transform always meets that
     * type; with no such category the whole flow is null.
     */
    val revenueAndCommissionRows =
        mapAsStateInViewModelScope(stafferStats) { data ->
            data?.revenueAndCommissions?.let {
                mapRowsIfAccessible(
                    feature = AccessLevelUtils.Feature.DETAILED_REPORT,
                    potentialRows = listOf(
                        R.string.services to it.services.takeIfNestedFieldsAreNotNull(),
                        R.string.add_ons to it.addOns.takeIfNestedFieldsAreNotNull(),
                        R.string.products to it.products.takeIfNestedFieldsAreNotNull(),
                        R.string.gift_cards to it.giftCards.takeIfNestedFieldsAreNotNull(),
                        R.string.packages to it.packages.takeIfNestedFieldsAreNotNull(),
                        R.string.memberships to it.membership.takeIfNestedFieldsAreNotNull(),
                    )
                ) { revenueAndCommissionsData, currency ->
                    RevenueAndCommissionsFormatted.create(
                        revenueAndCommissionsData as StatsAndReportsStafferRevenueAndCommission,
                        currency,
                    )
                }
            }
        }

    /**
     * Gated by a different feature than the rows above. Each value is the category's commission
     * alone, formatted with the cached currency, or an empty string when there is no currency.
     */
    val commissionRows =
        mapAsStateInViewModelScope(stafferStats) { data ->
            data?.revenueAndCommissions?.let {
                mapRowsIfAccessible(
                    feature = AccessLevelUtils.Feature.STATS_AND_REPORTS_INDIVIDUAL_STATS_TILE,
                    potentialRows = listOf(
                        R.string.services to it.services?.commission,
                        R.string.add_ons to it.addOns?.commission,
                        R.string.products to it.products?.commission,
                        R.string.gift_cards to it.giftCards?.commission,
                        R.string.packages to it.packages?.commission,
                        R.string.memberships to it.membership?.commission
                    ),
                ) { revenueAndCommissionsData, currency ->
                    currency?.parseDouble(revenueAndCommissionsData as Double) ?: ""
                }
            }
        }

    /**
     * Wraps both totals into a revenue-and-commission object, so the same formatter as the rows
     * produces the two strings.
     */
    val totals: StateFlow<RevenueAndCommissionsFormatted?> =
        mapAsStateInViewModelScope(stafferStats) { data ->
            val totalRevenue = data?.revenueAndCommissions?.totalRevenue
            val totalCommission = data?.revenueAndCommissions?.totalCommission
            safeLet(totalRevenue, totalCommission) { revenue, commission ->
                RevenueAndCommissionsFormatted.create(
                    StatsAndReportsStafferRevenueAndCommission(
                        revenue = revenue,
                        commission = commission,
                    ), cacheResolver.getCurrency()
                )
            }
        }

    /**
     * The formatted object is built first and then dropped unless number, value and average are
     * all non-null, so a partial tips object yields null.
     */
    val tips: StateFlow<TipsFormatted?> =
        mapAsStateInViewModelScope(stafferStats) { data ->
            data?.tips?.let {
                TipsFormatted.create(it, cacheResolver.getCurrency()).takeIf { tips ->
                    it.number != null && it.value != null && it.average != null
                }
            }
        }

    /**
     * Reviews pass through unformatted, and only when both number and average are present.
     */
    val reviews: StateFlow<StatsAndReportsStafferReviews?> =
        mapAsStateInViewModelScope(stafferStats) { data ->
            data?.reviews?.takeIf { it.number != null && it.average != null }
        }

    /**
     * True only when all five section flows are null and the detailed stats flag is on, so it
     * stays false while the flag is off. Before the first response all five are null, so with the
     * flag on this turns true while loading.
     */
    val showEmptyState = combine(
        listOf<Flow<Any?>>(calendarOccupancy, revenueAndCommissionRows, commissionRows, tips, reviews)
    ) {
        it.all { flow -> flow == null } && (stafferStatsFeatureEnabled == true)
    }.stateInViewModelScope(false)

    val statisticsParams: StateFlow<StatisticsParams?> = baseStatisticsParams

    // week 0 starts on January 1st, later weeks start on the first Sunday of the year plus (week - 1) weeks
    private fun weekStartDate(year: Int, week: Int): Date {
        return Calendar.getInstance().apply {
            set(year, Calendar.JANUARY, 1, 0, 0, 0)
            set(Calendar.MILLISECOND, 0)

            if (week != 0) {
                // Turns Calendar's Sunday=1..Saturday=7 into Monday=1..Sunday=7, so Sunday maps to
                // 7 and the offset below becomes 0 for a Sunday.
                val startWeekday = (this[Calendar.DAY_OF_WEEK] - 1).let { if (it == 0) 7 else it }
                // January 1st on a Wednesday gives startWeekday 3 and an offset of 4, landing on
                // Sunday January 5th as week 1. Week 2 adds 7 more days, reaching January 12th.
                add(Calendar.DATE, (DAYS_IN_WEEK - startWeekday) % DAYS_IN_WEEK + (week - 1) * DAYS_IN_WEEK)
            }
        }.time
    }

    /**
     * Kotlin runs property initializers and init blocks in textual order, so this block must stay
     * below the flows it reads and feeds.
     */
    init {
        reportEvent("view_opened")
        // Users without detailed access get the base class's simple tiles. The detailed request
        // below is independent, so both requests can run.
        if (!isAccessible(AccessLevelUtils.Feature.DETAILED_REPORT)) // request SIMPLE stats
            requestSimpleStatisticsTilesInfo()

        if (stafferStatsFeatureEnabled == true) { // request DETAILED stats
            // With no arguments this asks for the stored DAILY type and a null period.
            requestStaffStatistics()
        }
    }

    override fun backPressed() {
        reportEvent("back_clicked")
        finishWithResult(BaseStatsAndReportsViewModel.ExitDataObject())
    }

    /**
     * Each hint handler logs its own event and opens the shared hint dialog. The dialog gets the
     * same subtitle each time, plus a title and hint specific to that section.
     */
    fun onCalendarOccupancyHintClicked() {
        reportEvent("calculation_calendar_occupancy_clicked")
        navigateTo(
            HintDialogViewModel.EntryDataObject(
                title = getString(R.string.individual_staff_statistics_calendar_occupancy),
                subtitle = getString(R.string.individual_staff_statistics_hint_subtitle),
                hint = getString(R.string.individual_staff_statistics_hint_calendar_occupancy_hint),
            )
        )
    }

    fun onRevenueAndCommissionsHintClicked() {
        reportEvent("calculation_revenue_commission_clicked")
        navigateTo(
            HintDialogViewModel.EntryDataObject(
                title = getString(R.string.individual_staff_statistics_revenue_and_commissions),
                subtitle = getString(R.string.individual_staff_statistics_hint_subtitle),
                hint = getString(R.string.individual_staff_statistics_hint_revenue_and_commissions_hint),
            )
        )
    }

    fun onCommissionsHintClicked() {
        reportEvent("calculation_commission_clicked")
        navigateTo(
            HintDialogViewModel.EntryDataObject(
                title = getString(R.string.individual_staff_statistics_commissions),
                subtitle = getString(R.string.individual_staff_statistics_hint_subtitle),
                hint = getString(R.string.individual_staff_statistics_hint_commissions_hint),
            )
        )
    }

    fun onPeriodClicked(selectedIndex: Int) {
        // Clicking the already selected tab does nothing, so no request or event is sent.
        if (selectedIndex != segmentedControlsParamsSelectedIndex.value) {
            // An index outside the enum falls back to DAILY.
            val selectedType = StatsAndReportsStafferPeriodType.values().firstOrNull {
                it.ordinal == selectedIndex
            } ?: StatsAndReportsStafferPeriodType.DAILY

            // The type is passed explicitly because selectedPeriodType still holds the previous
            // tab at this point.
            reportEvent("time_range_clicked", selectedType.toString())

            // period is null because period strings differ per type, as the label formatting
            // shows, so the old one cannot be reused. The new type goes into the request, while
            // selectedPeriodType changes only in the response callback.
            requestStaffStatistics(
                period = null,
                periodType = selectedType,
                updateSelectedPeriodType = { selectedPeriodType.value = selectedType }
            )
        }
    }

    private fun requestStaffStatistics(
        period: String? = null,
        periodType: StatsAndReportsStafferPeriodType? = null,
        updateSelectedPeriodType: (() -> Unit)? = null
    ) {
        // An explicit periodType takes precedence over the stored one. The callback runs
        // updateSelectedPeriodType before writing stats and metadata.
        resolve(
            getRequestEndpoint(StatsAndReportsStafferRequest::class.java).get(
                businessId = cacheResolver.getBusinessId(),
                stafferId = data.stafferId,
                periodType = periodType ?: selectedPeriodType.value,
                period = period
            ),
            { response ->
                updateSelectedPeriodType?.invoke()
                // A response without data clears the stats, which turns every section flow null.
                stafferStats.value = response.data?.stats
                stafferStatsMetadata.value = response.metadata
            }
        )
    }

    private fun createArrowsDatePickerSection(
        metadata: StatsAndReportsStafferMetadata,
        selectedPeriodType: StatsAndReportsStafferPeriodType,
        onPreviousButtonOnClicked: () -> Unit,
        onNextButtonOnClicked: () -> Unit,
    ): ArrowsDatePickerSection {
        // metadata.current is parsed with a format that depends on the type: a date for daily,
        // year-week for weekly, year-month for monthly and a year for yearly. A null current gives
        // an empty label.
        val dateTitle = metadata.current?.let {
            when (selectedPeriodType) {
                StatsAndReportsStafferPeriodType.DAILY -> {
                    val date =
                        DateFormatUtils.formatAsDate(it, DateFormatUtils.FORMAT_ONLY_DATE)
                    resolvers.localizationHelperResolver.formatMediumDateWithWeekday(date)
                }

                StatsAndReportsStafferPeriodType.WEEKLY -> formatWeeklyArrowsDateLabel(it)

                StatsAndReportsStafferPeriodType.MONTHLY -> localizationHelperResolver.formatFullMonthAndYear(
                    DateFormatUtils.formatAsDate(it, DateFormatUtils.FORMAT_YEAR_AND_MONTH)
                )

                StatsAndReportsStafferPeriodType.YEARLY -> localizationHelperResolver.formatYearOnly(
                    date = DateFormatUtils.formatAsDate(it, DateFormatUtils.FORMAT_YEAR),
                )
            }
        }

        return ArrowsDatePickerSection(
            dateLabel = dateTitle ?: "",
            previousButtonEnabled = metadata.prev != null,
            nextButtonEnabled = metadata.next != null,
            onPreviousButtonClicked = onPreviousButtonOnClicked,
            onNextButtonClicked = onNextButtonOnClicked,
        )
    }

    /**
     * The default period is read at call time, so events report the type selected when they fire.
     * The screen name matches the one given to the base class, and the staffer id is sent as text.
     */
    private fun reportEvent(
        eventAction: String,
        period: String = selectedPeriodType.value.toString()
    ) {
        analyticsResolver.reportBusinessReportAction(
            "staff_individual_report_mobile",
            eventAction,
            period,
            data.stafferId.toString(),
            null
        )
    }

    /**
     * Lets a category count as a row only when both of its amounts are present.
     */
    private fun StatsAndReportsStafferRevenueAndCommission?.takeIfNestedFieldsAreNotNull(): StatsAndReportsStafferRevenueAndCommission? =
        this?.takeIf { it.revenue != null && it.commission != null }

    /**
     * Returns null when the feature is not accessible or every row value is null. Otherwise each
     * non-null value is keyed by its localized label in list order, which toMap keeps, and
     * transformed with the cached currency, which may be null.
     */
    private fun <T> mapRowsIfAccessible(
        feature: AccessLevelUtils.Feature,
        potentialRows: List<Pair<Int, Any?>>,
        transformValue: (data: Any, currency: Currency?) -> T
    ): Map<String, T>? {
        return if (feature.isAccessible(cacheResolver)) {
            val currency = cacheResolver.getCurrency()

            val rowsMap =
                potentialRows.mapNotNull { (desiredStringResId, potentialValue) ->
                    potentialValue?.let {
                        getString(desiredStringResId) to transformValue(
                            it,
                            currency
                        )
                    }
                }.toMap()

            if (rowsMap.isNotEmpty()) rowsMap else null
        } else null
    }

    data class ArrowsDatePickerSection(
        val dateLabel: String,
        val previousButtonEnabled: Boolean,
        val nextButtonEnabled: Boolean,
        val onPreviousButtonClicked: () -> Unit,
        val onNextButtonClicked: () -> Unit,
    )

    /**
     * stafferId selects the cached staff member, goes into each request and is sent with every
     * analytics event.
     */
    class EntryDataObject(
        val stafferId: Int
    ) : BaseEntryDataObject(
        NavigationUtils.ActivityStartParams.STATS_AND_REPORTS_STAFFER
    )

    /**
     * The private constructor forces creation through create, where a null currency turns both
     * amounts into empty strings. Callers pass only objects whose amounts were checked or built
     * non-null.
     */
    data class RevenueAndCommissionsFormatted private constructor(
        val revenue: String,
        val commission: String,
    ) {
        companion object {
            fun create(
                revenueAndCommissionsData: StatsAndReportsStafferRevenueAndCommission,
                currency: Currency?
            ): RevenueAndCommissionsFormatted =
                RevenueAndCommissionsFormatted(
                    currency?.parseDouble(revenueAndCommissionsData.revenue) ?: "",
                    currency?.parseDouble(revenueAndCommissionsData.commission) ?: "",
                )
        }
    }

    /**
     * number is shown as plain text and average as a percentage. Only value is formatted with the
     * currency, and it is empty when there is none.
     */
    data class TipsFormatted private constructor(
        val number: String,
        val value: String,
        val average: String,
    ) {
        companion object {
            fun create(
                tips: StatsAndReportsStafferTips,
                currency: Currency?
            ): TipsFormatted =
                TipsFormatted(
                    number = tips.number.toString(),
                    value = currency?.parseDouble(tips.value) ?: "",
                    average = StringUtils.formatValue(
                        tips.average.toString(),
                        StringUtils.Format1Value.PERCENT
                    ),
                )
        }
    }

    private fun formatWeeklyArrowsDateLabel(metadataCurrentPeriod: String): String? {
        // "metadata.current" input is in format "2023-15" so we have to format it by ourselves
        val parts = metadataCurrentPeriod.split("-")

        // A missing or non-numeric part becomes null, so for example "2023" alone has no week
        // number and produces no label.
        val year = parts.getOrNull(0)?.toIntOrNull()
        val weekNumber = parts.getOrNull(1)?.toIntOrNull()

        return safeLet(year, weekNumber) { notNullYear, notNullWeekNumber ->
            val weekStart = weekStartDate(notNullYear, notNullWeekNumber)
            // The end is six days after the start (for week 0, the first Saturday), at midnight. A
            // week starting on Sunday January 5th ends on Saturday January 11th.
            val weekEnd = Calendar.getInstance().apply {
                time = weekStart
                // For week 0 starting on Wednesday January 1st, Saturday (7) minus Wednesday (4)
                // adds 3 days, giving January 4th.
                add(
                    Calendar.DATE,
                    if (notNullWeekNumber == 0) Calendar.SATURDAY - this[Calendar.DAY_OF_WEEK] else WEEK_LENGTH_MINUS_ONE
                )
            }.time

            val currentCal = localizationHelperResolver.getCalendarInstance().time
            // The range ends at the resolver's calendar time when that time falls at or after
            // weekStart and before weekEnd; otherwise it ends at weekEnd. Because weekEnd is
            // midnight, a time on the Saturday itself also uses weekEnd.
            val weekEndCurrentCal =
                if (currentCal.before(weekStart) || currentCal.after(weekEnd) || !weekEnd.after(
                        currentCal
                    )
                ) {
                    weekEnd
                } else {
                    currentCal
                }

            // Joins the start-to-end date range, printed without years, with the localized week
            // word and the week number, using the separator formats from StringUtils.
            StringUtils.format2Values(
                localizationHelperResolver.formatMediumDates(
                    weekStart,
                    weekEndCurrentCal,
                    skipYear = true,
                ),
                StringUtils.format2Values(
                    resourcesResolver.getString(R.string.week),
                    notNullWeekNumber.toString(),
                    StringUtils.Format2Values.HASH_WITH_SPACE
                ),
                StringUtils.Format2Values.DOT_WITH_SPACES
            )
        }
    }
}
