/*
 * Supplies Compose preview inputs for a statistics tile. Each entry is a composable lambda that
 * builds StatisticsTileParams from mocked tile data. createParams wraps every factory, so the
 * resolver comes from the composition's context only when a preview runs the lambda. The entries
 * cover year, today and week spans, a loading tile, and a tile with zero summary box entries.
 */
package net.quamera.business.views.compose.profile.statistics

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.business.lib.data.business.statistics.StatisticsTileInfo
import net.quamera.business.lib.data.business.statistics.StatisticsTimeSpan
import net.quamera.business.mvvm.base.mocks.statistics.MockedStatisticsHelper
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.utils.mvvm.RealResourcesResolver

/**
 * Values are lambdas rather than ready params because building them needs LocalContext, which can
 * only be read during composition. A preview must invoke the lambda to get its params.
 */
internal class StatisticsTilePreviewProvider : PreviewParameterProvider<@Composable () -> StatisticsTileParams> {

    /**
     * The seven entries are created eagerly when the provider is built, but no params exist until
     * a lambda is called. Their order fixes the preview order.
     */
    override val values: Sequence<@Composable () -> StatisticsTileParams> = sequenceOf(
        createParams {
            // For the first five entries, index equals the entry's position, from 0 to 4.
            StatisticsTileParams.create(
                index = 0,
                statisticsTile = MockedStatisticsHelper.getRevenueTile(),
                timeSpan = StatisticsTimeSpan.YEAR,
                maxSummaryBoxEntries = 6,
                resourcesResolver = it,
            )
        },
        createParams {
            StatisticsTileParams.create(
                index = 1,
                statisticsTile = MockedStatisticsHelper.getAppointmentsTile(),
                timeSpan = StatisticsTimeSpan.YEAR,
                maxSummaryBoxEntries = 6,
                resourcesResolver = it,
            )
        },
        createParams {
            StatisticsTileParams.create(
                index = 2,
                statisticsTile = MockedStatisticsHelper.getClientsTile(),
                timeSpan = StatisticsTimeSpan.YEAR,
                maxSummaryBoxEntries = 6,
                resourcesResolver = it,
            )
        },
        createParams {
            // This entry pairs today's data with the TODAY span.
            StatisticsTileParams.create(
                index = 3,
                statisticsTile = MockedStatisticsHelper.getRevenueTileForToday(),
                timeSpan = StatisticsTimeSpan.TODAY,
                maxSummaryBoxEntries = 6,
                resourcesResolver = it,
            )
        },
        createParams {
            // This entry matches week data with WEEK, while the last entry pairs today's data with
            // WEEK.
            StatisticsTileParams.create(
                index = 4,
                statisticsTile = MockedStatisticsHelper.getRevenueTileForWeek(),
                timeSpan = StatisticsTimeSpan.WEEK,
                maxSummaryBoxEntries = 6,
                resourcesResolver = it,
            )
        },
        createParams { _ ->
            StatisticsTileParams.createLoadingTile(
                StatisticsTileInfo(
                    key = "key",
                    title = "Revenue",
                ),
                maxSummaryBoxEntries = 6,
            )
        },
        createParams {
            // This entry reuses index 0 and passes no summary boxes, unlike the other entries.
            StatisticsTileParams.create(
                index = 0,
                statisticsTile = MockedStatisticsHelper.getRevenueTileForToday(),
                timeSpan = StatisticsTimeSpan.WEEK,
                maxSummaryBoxEntries = 0,
                resourcesResolver = it,
            )
        },
    )

    // Wraps a params factory so it receives a resolver backed by the composition's context.
    private fun createParams(call: @Composable (ResourcesResolver) -> StatisticsTileParams) = @Composable {
        // The context is read only here, when the lambda runs, not when createParams is called
        // during property initialisation.
        call(RealResourcesResolver(LocalContext.current))
    }
}
