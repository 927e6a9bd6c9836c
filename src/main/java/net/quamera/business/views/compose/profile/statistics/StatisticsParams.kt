/*
 * Turns statistics data and callbacks into the parameters a statistics screen renders: either a
 * loading placeholder, or tiles with a time-span segmented control. create wraps each selector
 * into a clickable segment that reports its list position through onTimeSpanClicked, and it
 * decides whether the report buttons appear. createLoading needs no data. The private constructor
 * steers callers to these two factories.
 */
package net.quamera.business.views.compose.profile.statistics

import net.quamera.business.mvvm.profile.statistics.BaseStatsAndReportsViewModel
import net.quamera.common.ui.tabs.SegmentedControlParams
import net.quamera.common.ui.tabs.SegmentedControlsParams

data class StatisticsParams private constructor(
    val content: Content,
) {
    /**
     * Holds either the loaded statistics or the loading placeholder, depending on which factory
     * built the instance.
     */
    sealed class Content {
        data class Statistics(
            val segmentedControlsParams: SegmentedControlsParams,
            val tilesParams: List<StatisticsTileParams>,
            val onVisibleItemsChanged: (List<Int>) -> Unit,
            val onSnappedTileIndexChanged: ((Int) -> Unit)?,
            val reportButtons: ReportButtons,
        ) : Content() {

            /**
             * The None variant carries no callbacks, while ShowButtons holds both click handlers.
             */
            sealed class ReportButtons {

                data object None : ReportButtons()

                data class ShowButtons(
                    val onDetailedReportClicked: () -> Unit,
                    val onExploreAllReportsClicked: () -> Unit,
                ) : ReportButtons()
            }
        }

        data object Loader : Content()
    }

    companion object {
        fun create(
            timeSpanSelectors: List<BaseStatsAndReportsViewModel.TimeSpanSelector>,
            tilesParams: List<StatisticsTileParams>,
            onVisibleItemsChanged: (List<Int>) -> Unit,
            onSnappedTileIndexChanged: ((Int) -> Unit)?,
            onTimeSpanClicked: (Int) -> Unit,
            onDetailedReportClicked: () -> Unit,
            onExploreAllReportsClicked: () -> Unit,
            showButtons: Boolean = false,
        ) = StatisticsParams(
            Content.Statistics(
                segmentedControlsParams = mapToSegmentedControlsParams(
                    selectors = timeSpanSelectors,
                    onTimeSpanClicked = onTimeSpanClicked
                ),
                tilesParams = tilesParams,
                onVisibleItemsChanged = onVisibleItemsChanged,
                onSnappedTileIndexChanged = onSnappedTileIndexChanged,
                reportButtons = if (showButtons) {
                    // This branch runs only when showButtons is true, and showButtons defaults to
                    // false, so callers must opt in to get the buttons.
                    Content.Statistics.ReportButtons.ShowButtons(
                        onDetailedReportClicked,
                        onExploreAllReportsClicked
                    )
                } else {
                    Content.Statistics.ReportButtons.None
                }
            )
        )

        fun createLoading() = StatisticsParams(Content.Loader)
        private fun mapToSegmentedControlsParams(
            selectors: List<BaseStatsAndReportsViewModel.TimeSpanSelector>,
            onTimeSpanClicked: (Int) -> Unit
        ): SegmentedControlsParams {
            // Each segment's click lambda captures its own index, so the third selector calls
            // onTimeSpanClicked(2).
            val segments = selectors.mapIndexed { index, timeFilter ->
                SegmentedControlParams(
                    text = timeFilter.label,
                    onClick = { onTimeSpanClicked(index) },
                )
            }
            // -1 when no selector is marked as selected
            val selectedIndex = selectors.indexOf(selectors.find { it.selected })

            // Segments keep the order of the selectors, so selectedIndex and the click indexes
            // refer to the same positions, and the tone is always LIGHT.
            return SegmentedControlsParams(
                items = segments,
                selectedIndex = selectedIndex,
                tone = SegmentedControlsParams.Tone.LIGHT,
            )
        }
    }
}
