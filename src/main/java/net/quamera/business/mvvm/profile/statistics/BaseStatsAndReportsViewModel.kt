/*
 * Drives a statistics screen whose tiles are loaded lazily. A subclass calls
 * requestSimpleStatisticsTilesInfo, which fills the time span selectors and a list of placeholder
 * tiles. Once both lists are non-empty they are combined into baseStatisticsParams for the UI. UI
 * callbacks then report which tiles are visible, and only those tiles and their direct neighbours
 * are fetched. Choosing another time span clears every tile's requested flag, reloads the visible
 * tiles and, when enabled, reloads the commission section. The largest summary box size seen so
 * far is shared state that every tile built afterwards receives.
 */
package net.quamera.business.mvvm.profile.statistics

import androidx.lifecycle.viewModelScope
import kotlin.math.max
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.lib.connection.request.business.statistics.SimpleStatisticsRequest
import net.quamera.business.lib.data.business.statistics.StatisticsTileInfo
import net.quamera.business.lib.data.business.statistics.StatisticsTimeSpan
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.commissions.StafferCommissionsViewModel
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.mvvm.stats.SelectReportTimeSpanViewModel
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.UrlHelper
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.business.views.compose.profile.statistics.CommissionData
import net.quamera.business.views.compose.profile.statistics.CommissionSectionParams
import net.quamera.business.views.compose.profile.statistics.StatisticsParams
import net.quamera.business.views.compose.profile.statistics.StatisticsTileParams
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.navigation.BaseEntryDataObject

/**
 * screenName is sent with every analytics event. The commission section is fetched only when
 * shouldRequestForCommissionWhenStafferStatsFeatureIsDisabled is true and the staffer stats
 * feature flag is off.
 */
abstract class BaseStatsAndReportsViewModel<ENTRY_DATA_OBJECT : BaseEntryDataObject>(
    val screenName: String,
    val shouldRequestForCommissionWhenStafferStatsFeatureIsDisabled: Boolean,
    resolvers: Resolvers,
) : BaseViewModel<ENTRY_DATA_OBJECT>(resolvers) {

    companion object {
        /**
         * Caps the selector row, although zip already stops at the four labels.
         */
        private const val MAX_TIME_SPAN_SELECTOR_TILES = 4
        /**
         * Visible tiles [2, 3] also load tiles 1 and 4.
         */
        private const val NEIGHBOR_TILE_INDEX_DIFF = 1
        /**
         * Throttle window for changeSelectedTimeSpanIndex.
         */
        val MIN_TIME_BETWEEN_TIME_SPAN_CHANGE = 500.toDuration(DurationUnit.MILLISECONDS)
    }

    class ExitDataObject : BaseExitDataObject()

    /**
     * Only ever grows, starting at 0, and is passed to both loading and loaded tiles. Tiles built
     * before any response therefore get 0.
     */
    private var maxSummaryBoxEntries = 0
    /**
     * Set by tileFocusChanged and attached to time_range_clicked events.
     */
    private var recentlyFocusedTileName: String? = null
    /**
     * Holds the last non-empty visible set plus its neighbours, already clamped to valid tilesData
     * indexes.
     */
    private var visibleItemsWithNeighborsIndexes = emptyList<Int>()

    private var timeSpanChangeable = true
    private val timeSpanSelectors = MutableStateFlow(emptyList<TimeSpanSelector>())
    private val tilesData = MutableStateFlow(emptyList<TileData>())
    /**
     * Evaluated once at construction; a null result counts as no access.
     */
    private val showButtons = AccessLevelUtils.Feature.DETAILED_REPORT.isAccessible(cacheResolver) == true
    /**
     * Computed once from the current calendar date and shown on the commission section whatever
     * time span is selected.
     */
    private val currentMonthLabel = localizationHelperResolver.formatLongMonthOnly(
        localizationHelperResolver.getCalendarInstance().time
    ).uppercase()

    /**
     * Stays null until both flows have emitted a non-empty list, because the filters drop the
     * initial empty values.
     */
    protected val baseStatisticsParams = combineAsStateInViewModelScope(
        timeSpanSelectors.filter { it.isNotEmpty() },
        tilesData.filter { it.isNotEmpty() },
        null,
    ) { timeSpanSelectorsList, tilesDataList ->
        StatisticsParams.create(
            timeSpanSelectors = timeSpanSelectorsList,
            tilesParams = tilesDataList.map { it.tileParams },
            onVisibleItemsChanged = ::visibleTilesIndexesChanged,
            onSnappedTileIndexChanged = ::tileFocusChanged,
            onTimeSpanClicked = ::changeSelectedTimeSpanIndex,
            onDetailedReportClicked = ::onDownloadClicked,
            onExploreAllReportsClicked = ::onExploreAllReportsClicked,
            showButtons = showButtons,
        )
    }

    /**
     * Stays null, so no section is shown, when the conditions in requestCommissionDataIfNeeded are
     * not met.
     */
    val commissionSectionParams = MutableStateFlow<CommissionSectionParams?>(null)

    init {
        // Runs after the property initializers above it, so commissionSectionParams and
        // currentMonthLabel already exist. Moving this block higher would make it touch
        // uninitialised properties.
        requestCommissionDataIfNeeded()
    }

    fun onCommissionClicked() {
        reportEvent("calculation_commission_clicked")
        navigateTo(StafferCommissionsViewModel.EntryDataObject())
    }

    /**
     * Pairs the available time spans with the four labels and marks TODAY as selected; a null
     * label becomes an empty string. Tiles with a null key are dropped. If the response has no
     * tile list, tilesData stays empty and no params are emitted. No tile data is fetched here;
     * that waits for the first visibility callback.
     */
    protected fun requestSimpleStatisticsTilesInfo() {
        resolve(
            getRequestEndpoint(SimpleStatisticsRequest::class.java).getTilesInfo(businessId = cacheResolver.getBusinessId()),
            onSuccess = { response ->
                val availableTimeSpans = StatisticsTimeSpan.getTimeSpanForSimpleStatistics()
                val timeSpanNames = listOf(
                    response.tilesInfo?.todayLabel,
                    response.tilesInfo?.weekLabel,
                    response.tilesInfo?.monthLabel,
                    response.tilesInfo?.yearLabel,
                )

                timeSpanSelectors.value = availableTimeSpans.zip(timeSpanNames)
                    .take(MAX_TIME_SPAN_SELECTOR_TILES).map { (timeSpan, label) ->
                        TimeSpanSelector(
                            timeSpan = timeSpan,
                            label = label.orEmpty(),
                            selected = timeSpan == StatisticsTimeSpan.TODAY,
                        )
                    }

                response.tilesInfo?.tiles?.let { tileInfoList ->
                    tilesData.value = tileInfoList
                        .filter { tileInfo -> tileInfo.key != null }
                        .map { tileInfo ->
                            TileData(
                                tileInfo = tileInfo,
                                tileParams = StatisticsTileParams.createLoadingTile(
                                    statisticsTile = tileInfo,
                                    maxSummaryBoxEntries = maxSummaryBoxEntries,
                                ),
                                alreadyRequested = false,
                            )
                        }
                }
            },
            useCache = false,
        )
    }

    /**
     * Sets a loading state first. On failure it switches to a non-loading state instead of leaving
     * the spinner up.
     */
    private fun requestCommissionDataIfNeeded(timeSpan: StatisticsTimeSpan = StatisticsTimeSpan.TODAY) {
        if (shouldRequestForCommissionWhenStafferStatsFeatureIsDisabled &&
            !externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_STATS_AND_REPORTS_V2_STAFFER_STATS)
        ) {
            commissionSectionParams.value = CommissionSectionParams.createLoading()
            resolve(
                request = getRequestEndpoint(SimpleStatisticsRequest::class.java)
                    .getCommissionStats(
                        businessId = getBusinessId(),
                        type = timeSpan,
                    ),
                onSuccess = { response ->
                    commissionSectionParams.value = CommissionSectionParams(
                        commissionData = CommissionData(response.commissionStats),
                        currentMonthLabel = currentMonthLabel,
                        onCommissionClicked = ::onCommissionClicked,
                    )
                },
                useCache = false,
                onFailure = {
                    commissionSectionParams.value = CommissionSectionParams.createLoading(isLoading = false)
                }
            )
        }
    }

    /**
     * Reports the event before navigating to the report time span picker.
     */
    internal fun onDownloadClicked() {
        reportEvent(eventAction = "detailed_report_clicked")
        navigateTo(SelectReportTimeSpanViewModel.EntryDataObject())
    }

    /**
     * Navigation happens only after an auth token arrives and a URL can be built from it.
     */
    internal fun onExploreAllReportsClicked() {
        reportEvent(eventAction = "explore_all_reports_clicked")
        UrlHelper.requestAuthTokenAndHandle(this, onTokenObtained = { token ->
            val url = UrlHelper.constructLinkForStatsAndReports(
                cacheResolver = cacheResolver,
                authToken = token,
            )
            if (url != null) {
                navigateTo(WebViewActivity.EntryDataObject.createForUrl(url))
            }
        })
    }

    /**
     * Every tile has to be fetched again, but only the visible ones and their neighbours are
     * requested now. The rest reload when they scroll into view.
     */
    private fun forceRefreshStatisticsTiles() {
        tilesData.update {
            it.map { tile ->
                tile.copy(alreadyRequested = false)
            }
        }
        requestForVisibleTilesAndNeighborsIfNeeded()
    }

    /**
     * Skips tiles already requested, so repeated visibility callbacks do not send duplicate
     * requests.
     */
    private fun requestForVisibleTilesAndNeighborsIfNeeded() {
        visibleItemsWithNeighborsIndexes.forEach { tileIndex ->
            if (!tilesData.value[tileIndex].alreadyRequested) {
                requestSimpleStatisticsTile(tileIndex)
            }
        }
    }

    /**
     * Marks the tile requested and resets it to a loading tile before sending the request. The
     * time span is captured at request time so the response can be checked against it.
     */
    private fun requestSimpleStatisticsTile(tileIndex: Int) {
        val tileData = tilesData.value[tileIndex]
        val tileInfo = tileData.tileInfo
        val timeSpan = getSelectedTimeSpan(timeSpanSelectors.value) ?: StatisticsTimeSpan.TODAY
        tilesData.update {
            it.toMutableList().apply {
                set(
                    index = tileIndex,
                    element = tileData.copy(
                        alreadyRequested = true,
                        tileParams = StatisticsTileParams.createLoadingTile(
                            statisticsTile = tileInfo,
                            maxSummaryBoxEntries = maxSummaryBoxEntries,
                        ),
                    )
                )
            }
        }
        resolve(
            request = getRequestEndpoint(SimpleStatisticsRequest::class.java)
                .getTile(
                    businessId = cacheResolver.getBusinessId(),
                    tileKey = tileInfo.key.orEmpty(),
                    type = timeSpan,
                ),
            onSuccess = { response ->
                response.tile?.takeIf {
                    // Drops the response if the user has switched time span since the request.
                    // This stops a slow old response from overwriting the tile; the newer request
                    // fills it instead.
                    timeSpan == (getSelectedTimeSpan(timeSpanSelectors.value) ?: StatisticsTimeSpan.TODAY)
                }?.let { simpleStatisticsTile ->
                    val summaryBoxEntriesCount = simpleStatisticsTile.summaryBox
                        ?.entries?.size
                        ?: 0
                    // With counts of 3 then 5 the value becomes 5. A tile already built with 3
                    // keeps 3 until it is rebuilt.
                    maxSummaryBoxEntries = max(maxSummaryBoxEntries, summaryBoxEntriesCount)
                    tilesData.update {
                        // Copies the current list element rather than the captured tileData, so
                        // its requested flag stays true.
                        it.toMutableList().apply {
                            set(
                                index = tileIndex,
                                element = this[tileIndex].copy(
                                    tileParams = StatisticsTileParams.create(
                                        index = tileIndex,
                                        statisticsTile = simpleStatisticsTile,
                                        timeSpan = timeSpan,
                                        maxSummaryBoxEntries = maxSummaryBoxEntries,
                                        resourcesResolver = resourcesResolver,
                                        hintClicked = { titleAndHint ->
                                            navigateTo(
                                                HintDialogViewModel.EntryDataObject(
                                                    title = titleAndHint.first,
                                                    hint = titleAndHint.second,
                                                )
                                            )
                                        }
                                    )
                                )
                            )
                        }
                    }
                }
            },
            useCache = false,
        )
    }

    /**
     * With visible [2, 3] and five tiles (lastIndex 4) the list becomes [2, 3, 1, 4]. Visible [0]
     * gives [0, -1, 1], and -1 is removed. An empty list is ignored and the previous set is kept.
     */
    internal fun visibleTilesIndexesChanged(visibleIndexes: List<Int>) {
        if (visibleIndexes.isNotEmpty()) {
            visibleItemsWithNeighborsIndexes = visibleIndexes.toMutableList().apply {
                add(visibleIndexes.min() - NEIGHBOR_TILE_INDEX_DIFF)
                add(visibleIndexes.max() + NEIGHBOR_TILE_INDEX_DIFF)
                removeAll { index -> index < 0 || index > tilesData.value.lastIndex }
            }
            requestForVisibleTilesAndNeighborsIfNeeded()
        }
    }

    internal fun tileFocusChanged(focusedTileIndex: Int) {
        // getOrNull turns an out-of-range index into a null tile name instead of throwing.
        recentlyFocusedTileName = tilesData.value.getOrNull(focusedTileIndex)?.tileInfo?.key
        reportEvent(
            eventAction = "tile_report_displayed",
            period = getSelectedTimeSpan(timeSpanSelectors.value).toString(),
            tileName = recentlyFocusedTileName,
        )
    }

    /**
     * The first tap is accepted; any tap within the next 500 ms is ignored, even one on a
     * different span.
     */
    internal fun changeSelectedTimeSpanIndex(selectedIndex: Int) {
        if (!timeSpanChangeable) return

        // Blocks further time span changes for a short while
        timeSpanChangeable = false
        // Launched in viewModelScope, so the re-enable delay is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            delay(MIN_TIME_BETWEEN_TIME_SPAN_CHANGE)
            timeSpanChangeable = true
        }

        // Returns -1 when nothing is selected, so any index then counts as a change. Tapping the
        // current span only starts the throttle window.
        val previouslySelectedIndex = timeSpanSelectors.value.indexOfFirst { it.selected }
        if (selectedIndex != previouslySelectedIndex) {
            timeSpanSelectors.update {
                it.mapIndexed { tileIndex, tile ->
                    tile.copy(selected = tileIndex == selectedIndex)
                }
            }
            reportEvent(
                eventAction = "time_range_clicked",
                period = timeSpanSelectors.value[selectedIndex].timeSpan.toString(),
                tileName = recentlyFocusedTileName,
            )
            // Must come after the selector update, because requestSimpleStatisticsTile reads the
            // selected span from timeSpanSelectors.
            forceRefreshStatisticsTiles()

            val selectedTimeSpan = getSelectedTimeSpan(timeSpanSelectors.value)
            // Falls back to TODAY when no selector is selected, matching the tile requests.
            requestCommissionDataIfNeeded(selectedTimeSpan ?: StatisticsTimeSpan.TODAY)
        }
    }

    private fun getSelectedTimeSpan(timeSpanSelectors: List<TimeSpanSelector>): StatisticsTimeSpan? =
        timeSpanSelectors.firstOrNull { it.selected }?.timeSpan

    private fun reportEvent(
        eventAction: String,
        period: String? = null,
        stafferId: String? = null,
        tileName: String? = null,
    ) {
        // No caller in this class passes stafferId, so it is always null here.
        analyticsResolver.reportBusinessReportAction(screenName, eventAction, period, stafferId, tileName)
    }

    /**
     * alreadyRequested guards against refetching. Updates always go through copy so the StateFlow
     * emits a new list.
     */
    data class TileData(val tileInfo: StatisticsTileInfo, val tileParams: StatisticsTileParams, val alreadyRequested: Boolean)
    /**
     * Exactly one selector is selected after each update in changeSelectedTimeSpanIndex.
     */
    data class TimeSpanSelector(val timeSpan: StatisticsTimeSpan, val label: String, val selected: Boolean)
}
