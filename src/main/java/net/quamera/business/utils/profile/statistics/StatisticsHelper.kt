/*
 * Drives a Compose statistics screen: it loads the list of tiles and time-span labels, then
 * fetches each tile's data only when that tile or a direct neighbour becomes visible. All state
 * lives in this helper (tiles, selectors, visible indexes). Every change goes through
 * refreshStatisticsView, which replaces the observable statisticsParams so the view recomposes.
 * requestSimpleStatisticsTilesInfo must finish before visibility or time-span callbacks run, since
 * they read the selectors it sets. Tile responses that arrive after the selected time span has
 * changed are dropped.
 */
package net.quamera.business.utils.profile.statistics

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import com.github.mikephil.charting.utils.Utils
import net.quamera.business.fragments.BaseFragment
import net.quamera.business.lib.connection.request.business.statistics.SimpleStatisticsRequest
import net.quamera.business.lib.data.business.statistics.StatisticsTileInfo
import net.quamera.business.lib.data.business.statistics.StatisticsTimeSpan
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.mvvm.profile.statistics.BaseStatsAndReportsViewModel
import net.quamera.business.ui.theme.QuameraBizTheme
import net.quamera.business.views.compose.profile.statistics.Statistics
import net.quamera.business.views.compose.profile.statistics.StatisticsParams
import net.quamera.business.views.compose.profile.statistics.StatisticsTileParams

class StatisticsHelper(
    private val fragment: BaseFragment,
    statisticsView: ComposeView,
    private val cacheResolver: CacheResolver,
    private val resourcesResolver: ResourcesResolver,
    private val localizationHelperResolver: LocalizationHelperResolver,
    private val onStatisticsTilesInfoReady: () -> Unit,
    private val onTimeSpanChanged: (timeSpan: StatisticsTimeSpan) -> Unit
) {

    companion object {
        /**
         * zip already stops at the shorter list, so this only caps the result at four selectors.
         */
        private const val MAX_TIME_SPAN_SELECTOR_TILES = 4
        /**
         * Milliseconds that must pass after an accepted time-span change before another click is
         * accepted.
         */
        private const val MIN_TIME_BETWEEN_TIME_SPAN_CHANGE = 500L
        /**
         * How far past the first and last visible tile data is prefetched: one tile on each side.
         */
        private const val NEIGHBOR_TILE_INDEX_DIFF = 1
    }

    /**
     * alreadyRequested stops the same tile being fetched again while it stays visible; only
     * forceRefreshStatisticsTiles clears it.
     */
    private data class TileData(
        val tileInfo: StatisticsTileInfo,
        val tileParams: StatisticsTileParams,
        val alreadyRequested: Boolean
    )

    /**
     * Assigned only in the tiles-info callback; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var timeSpanSelectors: List<BaseStatsAndReportsViewModel.TimeSpanSelector>
    /**
     * Largest summary-box entry count seen in any loaded tile. It only grows and is never reset,
     * and it is passed to every tile built after it grows.
     */
    private var maxSummaryBoxEntries: Int = 0
    /**
     * Time of the last accepted time-span change, from the localization helper's calendar.
     */
    private var timeSpanChangeTimestamp: Long = 0L

    private val tilesData: MutableList<TileData> = mutableListOf()
    /**
     * Visible indexes plus one neighbour on each side, already clipped to valid tilesData indexes.
     */
    private var visibleItemsWithNeighborsIndexes: List<Int> = listOf()

    /**
     * Backed by Compose state: the content set in init reads it, so each assignment recomposes the
     * view.
     */
    internal var statisticsParams: StatisticsParams by mutableStateOf(StatisticsParams.createLoading())
        private set

    init {
        // Gives the charting library's Utils the context it needs before any chart is drawn.
        Utils.init(statisticsView.context)
        statisticsView.apply {
            setContent {
                QuameraBizTheme {
                    Statistics(
                        params = statisticsParams
                    )
                }
            }
        }
    }

    fun requestSimpleStatisticsTilesInfo() {
        // In the callback, time spans pair up with labels by position, a null label becomes an
        // empty string, and TODAY starts selected. Tiles without a key are dropped. If the
        // response has no tile list, the previous tilesData is kept.
        fragment.resolve(
            fragment.getRequestEndpoint(SimpleStatisticsRequest::class.java).getTilesInfo(businessId = cacheResolver.getBusinessId()),
            false,
            false,
            callback = { response ->
                timeSpanSelectors = StatisticsTimeSpan.getTimeSpanForSimpleStatistics().zip(
                    listOf(
                        response.tilesInfo?.todayLabel,
                        response.tilesInfo?.weekLabel,
                        response.tilesInfo?.monthLabel,
                        response.tilesInfo?.yearLabel
                    )
                ).take(MAX_TIME_SPAN_SELECTOR_TILES).map { pair ->
                    BaseStatsAndReportsViewModel.TimeSpanSelector(
                        timeSpan = pair.first,
                        label = pair.second.orEmpty(),
                        selected = pair.first == StatisticsTimeSpan.TODAY
                    )
                }

                response.tilesInfo?.tiles?.filter { it.key != null }?.let { tiles ->
                    tilesData.clear()
                    // Every tile starts as a loading placeholder, and none has been requested yet.
                    tilesData.addAll(tiles.map { tileInfo ->
                        TileData(
                            tileInfo = tileInfo,
                            tileParams = StatisticsTileParams.createLoadingTile(tileInfo, maxSummaryBoxEntries),
                            alreadyRequested = false
                        )
                    })
                }

                refreshStatisticsView()
                onStatisticsTilesInfoReady()
            }
        )
    }

    fun forceRefreshStatisticsTiles() {
        // Marks every tile stale, but only visible tiles and their neighbours are fetched now. The
        // rest are fetched when they scroll into view.
        tilesData.indices.forEach { index ->
            tilesData[index] = tilesData[index].copy(alreadyRequested = false)
        }
        requestForVisibleTilesAndNeighborsIfNeeded()
    }

    private fun requestForVisibleTilesAndNeighborsIfNeeded() {
        visibleItemsWithNeighborsIndexes.forEach { index ->
            if (!tilesData[index].alreadyRequested) {
                requestSimpleStatisticsTile(index)
            }
        }
    }

    private fun requestSimpleStatisticsTile(tileIndex: Int) {
        // The tile is flagged and shown as loading before the network call, so repeated visibility
        // callbacks during the request do not fetch it twice.
        tilesData[tileIndex].also { tileData ->
            val timeSpan = timeSpanSelectors.first { it.selected }.timeSpan

            tilesData[tileIndex] = tileData.copy(
                tileParams = StatisticsTileParams.createLoadingTile(tileData.tileInfo, maxSummaryBoxEntries),
                alreadyRequested = true
            )
            refreshStatisticsView()

            // The response is applied only if the span captured at request time is still selected.
            // A null tile or a stale span leaves the loading tile in place, with alreadyRequested
            // still true.
            fragment.resolve(
                fragment.getRequestEndpoint(SimpleStatisticsRequest::class.java)
                    .getTile(
                        businessId = cacheResolver.getBusinessId(),
                        tileKey = tileData.tileInfo.key.orEmpty(),
                        type = timeSpan
                    ),
                false,
                false,
                callback = { response ->
                    response.tile?.takeIf { timeSpan == timeSpanSelectors.first { it.selected }.timeSpan }?.let { tile ->
                        maxSummaryBoxEntries =
                            Math.max(maxSummaryBoxEntries, tile.summaryBox?.entries?.size ?: 0)
                        // The largest count is updated first, then passed in. For example, if the
                        // count was 3 and this tile has 5 entries, it becomes 5. Tiles built
                        // earlier keep 3 until they are rebuilt.
                        tilesData[tileIndex] = tilesData[tileIndex].copy(
                            tileParams = StatisticsTileParams.create(
                                index = tileIndex,
                                statisticsTile = tile,
                                timeSpan = timeSpan,
                                maxSummaryBoxEntries = maxSummaryBoxEntries,
                                resourcesResolver = resourcesResolver,
                                hintClicked = { titleAndHint ->
                                    fragment.navigateTo(
                                        HintDialogViewModel.EntryDataObject(
                                            titleAndHint.first,
                                            titleAndHint.second
                                        )
                                    )
                                }
                            )
                        )
                        refreshStatisticsView()
                    }
                }
            )
        }
    }

    private fun refreshStatisticsView() {
        // Builds a new params object from the current state. The visibility and time-span
        // callbacks point back into this helper.
        statisticsParams = StatisticsParams.create(
            timeSpanSelectors = timeSpanSelectors,
            tilesParams = tilesData.map { it.tileParams },
            onVisibleItemsChanged = ::visibleTilesIndexesChanged,
            onSnappedTileIndexChanged = null,
            onTimeSpanClicked = ::changeSelectedTimeSpanIndex,
            onDetailedReportClicked = {},
            onExploreAllReportsClicked = {},
        )
    }

    internal fun visibleTilesIndexesChanged(indexes: List<Int>) {
        if (indexes.isNotEmpty()) {
            // For example, visible [2, 3] with 5 tiles gives [2, 3, 1, 4]. Visible [0] with one
            // tile gives [0, -1, 1], which is clipped to [0]. An empty list is ignored, and the
            // previous set is kept.
            visibleItemsWithNeighborsIndexes = indexes.toMutableList().apply {
                add(indexes.min() - NEIGHBOR_TILE_INDEX_DIFF)
                add(indexes.max() + NEIGHBOR_TILE_INDEX_DIFF)
                removeAll { it < 0 || it > tilesData.size - 1 }
            }
            requestForVisibleTilesAndNeighborsIfNeeded()
        }
    }

    internal fun changeSelectedTimeSpanIndex(selectedIndex: Int) {
        // Clicks within 500 ms of the last accepted one are ignored. An accepted click on the
        // already selected index still resets the timer.
        if (localizationHelperResolver.getCalendarInstance().timeInMillis - timeSpanChangeTimestamp >= MIN_TIME_BETWEEN_TIME_SPAN_CHANGE) {
            timeSpanChangeTimestamp = localizationHelperResolver.getCalendarInstance().timeInMillis
            val currentSelectedIndex = timeSpanSelectors.indexOfFirst { it.selected }
            if (selectedIndex != currentSelectedIndex) {
                timeSpanSelectors =
                    timeSpanSelectors.mapIndexed { index, timeSpanSelector -> timeSpanSelector.copy(selected = index == selectedIndex) }
                // The selectors are updated before the listener and the refresh, so new requests
                // and the stale check in the tile callback both see the new span.
                onTimeSpanChanged(timeSpanSelectors[selectedIndex].timeSpan)
                forceRefreshStatisticsTiles()
            }
        }
    }
}
