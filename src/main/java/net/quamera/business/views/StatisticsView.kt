/*
 * Shows a row of time-span options above a RecyclerView of statistics tiles, and loads each tile's
 * data only when that tile is asked for. The client passes the tile list through
 * assignTilesInfoAndResetTileData, ViewProcessor turns it into a ViewState, and the observer in
 * init pushes labels, selection and items into the selector and the adapter. Whenever a tile
 * view's layout changes, the visible tiles are measured and requestSingleTileListener is fired for
 * unrequested tiles, most visible first; the client answers through assignSingleTile. A TilesInfo
 * update must come before any SingleTile, because selectedTimeSpan and tilesInputData are only set
 * there.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import kotlin.math.min
import net.quamera.business.R
import net.quamera.business.adapters.SimpleRecyclerAdapter
import net.quamera.business.databinding.ViewStatisticsBinding
import net.quamera.business.lib.data.business.statistics.StatisticsTile
import net.quamera.business.lib.data.business.statistics.StatisticsTileInfo
import net.quamera.business.lib.data.business.statistics.StatisticsTilesInfo
import net.quamera.business.lib.data.business.statistics.StatisticsTimeSpan
import net.quamera.business.mvvm.base.BaseViewProcessor
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.extensions.DataBindingUtils

class StatisticsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding: ViewStatisticsBinding = DataBindingUtils.inflateView(this, R.layout.view_statistics)

    private val viewProcessor: ViewProcessor = ViewProcessor(context)

    private val tilesAdapter = TilesAdapter()

    init {
        confViews()

        // The context must be a LifecycleOwner, or this cast throws while the view is being
        // constructed.
        viewProcessor.processedData.observe(context as LifecycleOwner) {
            it.timeSpanSelectors.forEachIndexed { index, timeSpanSelector ->
                binding.timeSpanOptionSelector.setOptionLabel(index, timeSpanSelector.label)
                // The selected flags compare against the span passed in the last TilesInfo, so a
                // reset with a null span marks no option and leaves the selector's current
                // selection unchanged.
                if (timeSpanSelector.selected) {
                    binding.timeSpanOptionSelector.selectOptionWithoutNotify(index)
                }
            }
            tilesAdapter.setItems(it.tilesInputData)
        }
    }

    private fun confViews() {
        binding.timeSpanOptionSelector.setOptionSelectorListener {
            viewProcessor.timeSpanSelectorClicked(it)
        }

        binding.recyclerView.adapter = tilesAdapter
    }

    /**
     * Call from client
     */
    fun assignTilesInfoAndResetTileData(statisticsTilesInfo: StatisticsTilesInfo, selectedTimeSpan: StatisticsTimeSpan? = null) {
        // Rebuilds the tile list and clears every per-tile requested flag, so visible tiles are
        // requested again after the next layout change. A null span keeps the previous span, or
        // TODAY on the first call.
        viewProcessor.update(InputParams.TilesInfo(statisticsTilesInfo, selectedTimeSpan))
    }

    /**
     * Call from client
     */
    fun assignSingleTile(statisticsTile: StatisticsTile, timeSpan: StatisticsTimeSpan) {
        // Applied only when timeSpan equals the currently selected span, so a late answer for an
        // earlier span is dropped.
        viewProcessor.update(InputParams.SingleTile(statisticsTile, timeSpan))
    }

    /**
     * Clicks never change the selected span inside the view; it changes only when a new TilesInfo
     * arrives with a span.
     */
    fun setTimeSpanListener(listener: Consumer<StatisticsTimeSpan>) {
        viewProcessor.timeSpanListener = listener
    }

    /**
     * Listener invoked when StatisticsView has summary box entry info that should be shown
     * String - summary box entry title, String - summary box entry hint
     */
    fun setTileSummaryBoxEntryShowHintListener(listener: Consumer<Pair<String, String>>) {
        viewProcessor.tileSummaryBoxEntryShowHintListener = listener
    }

    /**
     * Called with a non-empty tile key and the selected span, at most once per tile position
     * between two TilesInfo updates.
     */
    fun setRequestSingleTileListener(listener: (tileKey: String, timeSpan: StatisticsTimeSpan) -> Unit) {
        viewProcessor.requestSingleTileListener = listener
    }

    fun setRecyclerItemDecoration(decoration: RecyclerView.ItemDecoration) {
        binding.recyclerView.addItemDecoration(decoration)
    }

    /**
     * Read in createItemView, so it affects only tile views created after this call.
     */
    fun setTileWidth(tileWidth: Int) {
        tilesAdapter.tileWidth = tileWidth
    }

    /**
     * Keeps state across updates: each process call merges its input into these fields and returns
     * the complete ViewState.
     */
    class ViewProcessor(context: Context) : BaseViewProcessor<InputParams, ViewState>(context) {
        var timeSpanListener: Consumer<StatisticsTimeSpan>? = null
        private var timeSpanChangeTimestamp: Long = 0L
        var requestSingleTileListener: ((tileKey: String, timeSpan: StatisticsTimeSpan) -> Unit)? = null

        /**
         * Listener invoked when StatisticsView has summary box entry info that should be shown
         * String - summary box entry title, String - summary box entry hint
         */
        var tileSummaryBoxEntryShowHintListener: Consumer<Pair<String, String>>? = null

        /**
         * Largest summary-box entry count seen in single tiles so far. TilesInfo does not reset
         * it, so it carries over across time spans.
         */
        private var maxSummaryBoxEntries: Int = 0

        private lateinit var timeSpanSelectors: List<TimeSpanSelector>

        private lateinit var tilesInputData: MutableList<StatisticsTileView.InputParams>

        /**
         * One flag per tile position. It stays null until the first TilesInfo, and is recreated
         * all false on every TilesInfo.
         */
        private var tileRequestedList: MutableList<Boolean>? = null

        private lateinit var selectedTimeSpan: StatisticsTimeSpan

        override fun process(data: InputParams): ViewState {
            when (data) {
                is InputParams.TilesInfo -> {
                    // Example: a first call with null resolves to TODAY; a later call with null
                    // after MONTH keeps MONTH.
                    selectedTimeSpan = data.selectedTimeSpan ?: if (::selectedTimeSpan.isInitialized) selectedTimeSpan else StatisticsTimeSpan.TODAY

                    // zip stops at the shorter list, and the index check further caps the result
                    // at four selectors. A null label becomes an empty string.
                    timeSpanSelectors = StatisticsTimeSpan.getTimeSpanForSimpleStatistics().zip(
                        listOf(
                            data.statisticsTilesInfo.todayLabel,
                            data.statisticsTilesInfo.weekLabel,
                            data.statisticsTilesInfo.monthLabel,
                            data.statisticsTilesInfo.yearLabel
                        )
                    ).mapIndexedNotNull { index: Int, (timeSpan: StatisticsTimeSpan, label: String?) ->
                        if (index < MAX_TIME_SPAN_SELECTOR_TILES) {
                            TimeSpanSelector(label ?: "", data.selectedTimeSpan == timeSpan)
                        } else {
                            null
                        }
                    }

                    // Null tiles give an empty list. Each entry takes the current span, the
                    // current max entry count and its list position.
                    tilesInputData = (data.statisticsTilesInfo.tiles?.mapIndexed { index: Int, statisticsTileInfo: StatisticsTileInfo ->
                        StatisticsTileView.InputParams(
                            timeSpan = selectedTimeSpan,
                            tile = statisticsTileInfo,
                            maxSummaryBoxEntries = maxSummaryBoxEntries,
                            position = index
                        )
                    } ?: listOf()).toMutableList()

                    tileRequestedList = MutableList(tilesInputData.size) { false }
                }
                is InputParams.SingleTile -> {
                    if (selectedTimeSpan == data.timeSpan) {
                        val previousMaxSummaryBoxEntries = maxSummaryBoxEntries
                        // Example: with a max of 3, a tile with 5 entries raises it to 5. A tile
                        // without a summary box counts as 0 and never lowers it.
                        maxSummaryBoxEntries = max(maxSummaryBoxEntries, data.statisticsTile.summaryBox?.entries?.size ?: 0)

                        // A key that is not in the current tile list gives -1, and that tile is
                        // not stored.
                        val index: Int = tilesInputData.indexOfFirst { it.tile.key == data.statisticsTile.key }

                        if (index >= 0) tilesInputData[index] = StatisticsTileView.InputParams(
                            timeSpan = selectedTimeSpan,
                            tile = data.statisticsTile,
                            maxSummaryBoxEntries = maxSummaryBoxEntries,
                            position = index
                        )

                        // When the max grows, the existing entries are updated in place, so all
                        // tiles carry the same max value.
                        if (previousMaxSummaryBoxEntries != maxSummaryBoxEntries) {
                            tilesInputData.forEach {
                                it.maxSummaryBoxEntries = maxSummaryBoxEntries
                            }
                        }
                    }
                }
            }

            // For a SingleTile with a different span, this returns the unchanged state.
            return ViewState(
                timeSpanSelectors = timeSpanSelectors,
                tilesInputData = tilesInputData
            )
        }

        /**
         * Example: visible widths {2:300, 3:120, 4:40} with 8 tiles give the order 2,3,4, then
         * 1,5, then 0,6, then 7. The loop breaks once the left side is below 0 and the right side
         * is at 8.
         */
        fun tileViewLayoutChanged(visibleItemsWidthMap: Map<Int, Int>?) {
            // Called when a StatisticsTileView layout changes ->
            // Get visible StatisticsTileViews widths from recycler and request data for tiles, the most visible ones first

            if (visibleItemsWidthMap.isNullOrEmpty() || !::tilesInputData.isInitialized) {
                return
            }

            val visibleKeySet = visibleItemsWidthMap.keys
            // The !! cannot fail here, because null or empty maps return above.
            val firstVisiblePosition = visibleKeySet.minOrNull()!!
            val lastVisiblePosition = visibleKeySet.maxOrNull()!!

            // Positions of visible tiles, sorted by their visible width descending
            val fullTileIndices = visibleItemsWidthMap.entries
                .sortedByDescending { it.value }
                .map { it.key }
                .toMutableList()

            // Add the remaining tiles, moving outwards from the visible ones
            var incrementBy = 1
            // Each pass moves one step further out on both sides. The loop ends only when both
            // sides are out of range, so every tile position is queued once.
            while (true) {
                val leftOfLeftMostFullTile = firstVisiblePosition - incrementBy
                val rightOfRightMostFullTile = lastVisiblePosition + incrementBy

                // No more items on either side of the list, so stop loop
                if (leftOfLeftMostFullTile < 0 && rightOfRightMostFullTile >= tilesInputData.size) {
                    break
                }

                // Add items that exist on either side
                if (leftOfLeftMostFullTile >= 0) {
                    fullTileIndices.add(leftOfLeftMostFullTile)
                }
                if (rightOfRightMostFullTile < tilesInputData.size) {
                    fullTileIndices.add(rightOfRightMostFullTile)
                }
                incrementBy++
            }

            // Request data for found tiles
            fullTileIndices.forEach(::requestTileIfNeeded)
        }

        fun timeSpanSelectorClicked(index: Int) {
            val now = localizationHelperResolver.getCalendarInstance()

            // The timestamp moves only on accepted clicks, so the 500 ms window counts from the
            // last forwarded change. Because it starts at 0, the first click passes.
            if ((now.timeInMillis - timeSpanChangeTimestamp) >= MIN_TIME_BETWEEN_TIME_SPAN_CHANGE) {
                timeSpanChangeTimestamp = now.timeInMillis

                // An index beyond the known spans is ignored.
                StatisticsTimeSpan.getTimeSpanForSimpleStatistics().getOrNull(index)?.also {
                    timeSpanListener?.accept(it)
                }
            } else {
                // A click inside the window is not forwarded. update() is called with no argument
                // instead.
                update()
            }
        }

        fun tileSummaryBoxEntryShowHintCalled(titleAndHint: Pair<String, String>) {
            tileSummaryBoxEntryShowHintListener?.accept(titleAndHint)
        }

        private fun requestTileIfNeeded(index: Int) {
            // Before the first TilesInfo there are no flags, so nothing is requested.
            val tileRequestedList = tileRequestedList ?: return

            if (!tileRequestedList[index]) {
                // The flag is set before the key is checked, so a tile with an empty or missing
                // key is marked as requested without a call and is not tried again until the next
                // TilesInfo.
                tileRequestedList[index] = true

                tilesInputData.getOrNull(index)?.tile?.key?.takeIf(String::isNotEmpty)?.also {
                    requestSingleTileListener?.invoke(it, selectedTimeSpan)
                }
            }
        }
    }

    /**
     * The two kinds of client update: a full tile list, which resets state, or one tile's data for
     * a given span.
     */
    sealed class InputParams {
        class TilesInfo(val statisticsTilesInfo: StatisticsTilesInfo, val selectedTimeSpan: StatisticsTimeSpan?) : InputParams()

        class SingleTile(val statisticsTile: StatisticsTile, val timeSpan: StatisticsTimeSpan) : InputParams()
    }


    /**
     * Inner class, so created tile views can reach viewProcessor and getVisibleItemsWidthMap.
     */
    inner class TilesAdapter : SimpleRecyclerAdapter<StatisticsTileView.InputParams, StatisticsTileView>(context) {
        var tileWidth = 0

        override fun createItemView(): StatisticsTileView = StatisticsTileView(context)
            .also {
                if (tileWidth != 0) {
                    // A tileWidth of 0 leaves the layout params that StatisticsTileView sets
                    // itself.
                    it.layoutParams = RecyclerView.LayoutParams(tileWidth, RecyclerView.LayoutParams.WRAP_CONTENT)
                }

                it.setSummaryBoxEntryShowHintListener {
                    viewProcessor.tileSummaryBoxEntryShowHintCalled(it)
                }

                // A layout change on any tile re-measures all visible tiles and runs the request
                // ordering again.
                it.setLayoutChangedListener {
                    viewProcessor.tileViewLayoutChanged(getVisibleItemsWidthMap())
                }
            }

        override fun bindItemView(view: StatisticsTileView, item: StatisticsTileView.InputParams, position: Int) {
            view.assign(item)
        }
    }

    /**
     * Get map with views that are visible in recycler view
     * Key -> Tile position in adapter
     * Value -> Visible tile width
     *
     * Returns null if recyclerView layout manager is not a LinearLayoutManager or no item is visible
     */
    private fun getVisibleItemsWidthMap(): Map<Int, Int>? {
        (binding.recyclerView.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
            val firstOrHalfVisiblePosition = layoutManager.findFirstVisibleItemPosition()
            // These positions include partly visible items, so their measured widths can be
            // smaller than the full tile width.
            val lastOrHalfVisiblePosition = layoutManager.findLastVisibleItemPosition()

            // Needs at least one visible position. With none (both NO_POSITION), null
            // is returned and nothing is requested.
            if (firstOrHalfVisiblePosition != RecyclerView.NO_POSITION && firstOrHalfVisiblePosition <= lastOrHalfVisiblePosition) {
                val visibleItemData = mutableMapOf<Int, Int>()

                for (position in firstOrHalfVisiblePosition..lastOrHalfVisiblePosition) {
                    // A position without an attached view is skipped, so the map can have gaps.
                    layoutManager.findViewByPosition(position)?.let { view ->
                        val visibleRect = UiUtils.getViewLocationOnScreen(view)

                        // Clip the view rect to the horizontal screen bounds
                        visibleRect.set(
                            max(0, visibleRect.left),
                            visibleRect.top,
                            min(UiUtils.getScreenWidth(context), visibleRect.right),
                            visibleRect.bottom
                        )
                        // Example: a view spanning -100..200 on a 1080-pixel screen is clipped to
                        // 0..200 and stored as 200.
                        visibleItemData[position] = visibleRect.width()
                    }
                }

                return visibleItemData
            }
        }

        return null
    }

    /**
     * The observer in init rebuilds the selector labels and the adapter items from this on every
     * emission.
     */
    data class ViewState(val timeSpanSelectors: List<TimeSpanSelector>,
                         val tilesInputData: List<StatisticsTileView.InputParams>)

    /**
     * selected is fixed when the selector is built in process.
     */
    data class TimeSpanSelector(val label: String,
                                var selected: Boolean)

    companion object {
        /**
         * Clicks closer together than this are not forwarded to timeSpanListener.
         */
        private const val MIN_TIME_BETWEEN_TIME_SPAN_CHANGE = 500 // In milliseconds

        /**
         * Caps the selector count even if getTimeSpanForSimpleStatistics returns more spans.
         */
        private const val MAX_TIME_SPAN_SELECTOR_TILES = 4
    }
}
