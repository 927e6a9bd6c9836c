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
 * Values are composable lambdas rather than ready params, because building params needs a
 * ResourcesResolver tied to the composition's context, which does not exist when the provider is
 * constructed.
 */
private class StatisticsTilePreviewProvider : PreviewParameterProvider<@Composable () -> StatisticsTileParams> {

    /**
     * Each entry becomes one preview, in this order.
     */
    override val values: Sequence<@Composable () -> StatisticsTileParams> = sequenceOf(
        createParams {
            StatisticsTileParams.create(
                position = 0,
                tile = MockedStatisticsHelper.getRevenueTile(),
                timeSpanType = StatisticsTimeSpan.YEAR,
                month = 6,
                resourcesResolver = it,
            )
        },
        createParams {
            StatisticsTileParams.create(
                position = 1,
                tile = MockedStatisticsHelper.getAppointmentsTile(),
                timeSpanType = StatisticsTimeSpan.YEAR,
                month = 6,
                resourcesResolver = it,
            )
        },
        createParams {
            StatisticsTileParams.create(
                position = 2,
                tile = MockedStatisticsHelper.getClientsTile(),
                timeSpanType = StatisticsTimeSpan.YEAR,
                month = 6,
                resourcesResolver = it,
            )
        },
        createParams {
            // The tile mock is paired with its matching time span, as in the week case below.
            StatisticsTileParams.create(
                position = 3,
                tile = MockedStatisticsHelper.getRevenueTileForToday(),
                timeSpanType = StatisticsTimeSpan.TODAY,
                month = 6,
                resourcesResolver = it,
            )
        },
        createParams {
            StatisticsTileParams.create(
                position = 4,
                tile = MockedStatisticsHelper.getRevenueTileForWeek(),
                timeSpanType = StatisticsTimeSpan.WEEK,
                month = 6,
                resourcesResolver = it,
            )
        },
        createParams { _ ->
            StatisticsTileParams.createLoadingTile(
                StatisticsTileInfo(
                    key = "key",
                    title = "Revenue",
                ),
                month = 6,
            )
        },
        createParams {
            // This entry reuses position 0 and passes month 0, unlike the other entries.
            StatisticsTileParams.create(
                position = 0,
                tile = MockedStatisticsHelper.getRevenueTileForToday(),
                timeSpanType = StatisticsTimeSpan.WEEK,
                month = 0,
                resourcesResolver = it,
            )
        },
    )

    // Wraps a params factory so it receives a resolver backed by the composition's context.
    private fun createParams(call: @Composable (ResourcesResolver) -> StatisticsTileParams) = @Composable {
        // LocalContext.current can only be read inside composition, so the resolver is built each
        // time the lambda is invoked, not when values is created.
        call(RealResourcesResolver(LocalContext.current))
    }
}
