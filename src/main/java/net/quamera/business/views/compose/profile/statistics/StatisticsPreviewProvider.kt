/*
 * Supplies three preview states for the statistics screen: two filled ones that differ only in
 * whether buttons show, and one loading state. Each value is a composable lambda. It reads the
 * current Android context during composition, wraps it in a resources resolver and passes that to
 * the builder. Filled states pair time spans with fixed labels and build tiles from mocked data.
 */
package net.quamera.business.views.compose.profile.statistics

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.business.lib.data.business.statistics.StatisticsTimeSpan
import net.quamera.business.mvvm.base.mocks.statistics.MockedStatisticsHelper
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.mvvm.profile.statistics.BaseStatsAndReportsViewModel
import net.quamera.business.utils.mvvm.RealResourcesResolver

internal class StatisticsPreviewProvider : PreviewParameterProvider<@Composable () -> StatisticsParams> {
    override val values: Sequence<@Composable () -> StatisticsParams> = sequenceOf(
        createFilledParams(false),
        createFilledParams(true),
        createParams { _ ->
            StatisticsParams.createLoading()
        },
    )

    /**
     * zip stops at the shorter of the two lists, so there are never more than four selectors. Only
     * the YEAR span is marked selected.
     */
    private fun createFilledParams(showButtons: Boolean) = createParams { resolver ->
        val timeSpanSelectorItems = StatisticsTimeSpan.getTimeSpanForSimpleStatistics().zip(
            listOf(
                "Today",
                "Week #37",
                "February",
                "2025",
            )
        ) { statisticsTimeSpan, label ->
            BaseStatsAndReportsViewModel.TimeSpanSelector(
                timeSpan = statisticsTimeSpan,
                label = label,
                selected = StatisticsTimeSpan.YEAR == statisticsTimeSpan
            )
        }.take(4)

        // This same cap is passed to every tile's summary box.
        val maxSummaryBoxEntries = 6
        // mapIndexed gives the three tiles indices 0, 1 and 2. Each one uses YEAR, to match the
        // selected selector.
        val tiles = listOf(
            MockedStatisticsHelper.getRevenueTile(),
            MockedStatisticsHelper.getAppointmentsTile(),
            MockedStatisticsHelper.getClientsTile(),
        ).mapIndexed { index, statisticsTile ->
            StatisticsTileParams.create(
                index = index,
                statisticsTile = statisticsTile,
                timeSpan = StatisticsTimeSpan.YEAR,
                maxSummaryBoxEntries = maxSummaryBoxEntries,
                resourcesResolver = resolver
            )
        }

        // Every click and visibility callback is a no-op, and the snapped-tile callback is null.
        StatisticsParams.create(
            timeSpanSelectors = timeSpanSelectorItems,
            tilesParams = tiles,
            onVisibleItemsChanged = { },
            onSnappedTileIndexChanged = null,
            onTimeSpanClicked = {

            },
            onDetailedReportClicked = { },
            onExploreAllReportsClicked = {},
            showButtons = showButtons
        )
    }

    /**
     * LocalContext.current is read only inside the returned composable, so the resolver exists
     * only while it is being composed.
     */
    private fun createParams(call: @Composable (ResourcesResolver) -> StatisticsParams) = @Composable {
        val context = LocalContext.current
        call(
            RealResourcesResolver(context)
        )
    }
}
