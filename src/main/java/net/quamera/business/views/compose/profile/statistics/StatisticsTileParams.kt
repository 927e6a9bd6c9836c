/*
 * Turns a business statistics tile into display parameters for a line-chart tile: a title summary
 * box, either a loader or a chart with summary boxes, and an optional forecast legend. create
 * picks a colour palette from the tile index and builds a LineStyleConfig and a
 * MarkerAndLabelConfig from it. ChartData.create then uses them to build the x-axis labels and the
 * MPAndroidChart LineData from the same timeline and data series, matching points to timeline
 * slots by date. Behaviour for each series is decided by the lambdas the two config classes carry,
 * not by subclasses.
 */
package net.quamera.business.views.compose.profile.statistics

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import kotlin.math.roundToInt
import net.quamera.business.R
import net.quamera.business.lib.data.business.statistics.StatisticsChart
import net.quamera.business.lib.data.business.statistics.StatisticsDataSeries
import net.quamera.business.lib.data.business.statistics.StatisticsTile
import net.quamera.business.lib.data.business.statistics.StatisticsTileInfo
import net.quamera.business.lib.data.business.statistics.StatisticsTimeSpan
import net.quamera.business.lib.data.business.statistics.StatisticsTimelinePoint
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver

@ConsistentCopyVisibility
data class StatisticsTileParams private constructor(
    val titleStatisticsSummaryBoxEntryParams: StatisticsSummaryBoxEntryParams,
    val content: Content,
    val maxSummaryBoxesCount: Int,
    val legendParams: LegendParams? = null,
) {

    /**
     * Unlike Style, the alpha here is kept as a 0–1 fraction (0.6 for the forecast legend), not as
     * a 0–255 integer.
     */
    data class LegendParams(
        val labelText: String,
        @ColorRes val lineColorId: Int,
        val lineColorAlpha: Float,
        val lineWidthDp: Int,
        val isDashed: Boolean,
    ) {
        companion object {
            /**
             * Reuses the forecast constants of LineStyleConfig, so the legend matches the forecast
             * line built by LineStyleConfig.createDefault: width 3, dashed, alpha 0.6, which
             * becomes 153 of 255 in Style.
             */
            fun createForForecast(
                @ColorRes lineColorId: Int,
                resourcesResolver: ResourcesResolver,
            ) = LegendParams(
                resourcesResolver.getString(R.string.forecast),
                lineColorId,
                LineStyleConfig.FORECAST_LINE_ALPHA,
                LineStyleConfig.FORECAST_LINE_WIDTH_DP,
                true
            )
        }
    }

    /**
     * createLoadingTile uses Loader and carries no chart data; createChartTile uses Chart.
     */
    sealed class Content {
        data object Loader : Content()
        data class Chart(
            val chartData: ChartData,
            val statisticsSummaryBoxEntryParamsList: List<StatisticsSummaryBoxEntryParams>,
            val footer: String? = null,
        ) : Content()
    }

    /**
     * xAxisPoints and the entries in lines share one coordinate, the position in the chart's
     * timeline, so label i sits under the entries whose x is i.
     */
    data class ChartData(
        val chartHorizontalPadding: Int,
        val xAxisPoints: List<XAxisPoint>? = null,
        val lines: LineData? = null,
        val shouldShowYAxis: Boolean = false,
    ) {

        companion object {
            fun create(
                statisticsChart: StatisticsChart?,
                timeSpan: StatisticsTimeSpan,
                lineStyleConfig: LineStyleConfig,
                shouldShowYAxis: Boolean,
                markerAndLabelConfig: MarkerAndLabelConfig,
                resourcesResolver: ResourcesResolver
            ): ChartData {
                // A null chart yields empty lists, so no x-axis points are built.
                val timeline = statisticsChart?.timelineList.orEmpty()
                val dataSeriesList = statisticsChart?.dataSeriesList.orEmpty()
                val xAxisPoints = buildXAxisPoints(
                    timeSpan,
                    markerAndLabelConfig,
                    timeline,
                    dataSeriesList,
                    resourcesResolver,
                )
                val data = buildLineData(statisticsChart, lineStyleConfig, markerAndLabelConfig, resourcesResolver)
                // A WEEK span gets 16 of horizontal padding; every other span gets 0.
                val padding = if (timeSpan == StatisticsTimeSpan.WEEK) 16 else 0

                return ChartData(
                    chartHorizontalPadding = padding,
                    xAxisPoints = xAxisPoints,
                    lines = data,
                    shouldShowYAxis = shouldShowYAxis
                )
            }

            private fun buildXAxisPoints(
                timeSpan: StatisticsTimeSpan,
                markerAndLabelConfig: MarkerAndLabelConfig,
                timeline: List<StatisticsTimelinePoint>,
                dataSeriesList: List<StatisticsDataSeries>,
                resourcesResolver: ResourcesResolver
            ): List<XAxisPoint> {
                // Active series first; among inactive ones, non-forecast series before forecast ones
                val orderedDataSeriesList = dataSeriesList.sortedWith { ds1, ds2 ->
                    when {
                        // Returning 0 when both series are active leaves their order as given,
                        // because sortedWith is stable. Example: [inactive forecast F, inactive A,
                        // active B] becomes [B, A, F].
                        ds1.isActive && !ds2.isActive -> -1
                        !ds1.isActive && ds2.isActive -> 1
                        ds1.isActive || ds2.isActive -> 0
                        ds1.isForecast && !ds2.isForecast -> 1
                        !ds1.isForecast && ds2.isForecast -> -1
                        else -> 0
                    }
                }

                // For each timeline point, the first ordered series that contains the same date
                // decides the label style, so an active series wins over inactive ones. A date
                // found in no series gets a null style and stays a plain label.
                return timeline.mapIndexed { index, timelinePoint ->
                    val dataSeries = orderedDataSeriesList.firstOrNull { dataSeries ->
                        timelinePoint.date in (dataSeries.dataPointList?.mapNotNull { it.date }
                            ?: emptyList())
                    }
                    // The index passed is the date's position inside that series, not in the
                    // timeline. Example: a 7-day timeline and a 5-point series that ends on day 5
                    // give index 4, which equals lastIndex 4, so with the default config day 5 is
                    // styled.
                    val labelStyle = dataSeries?.let {
                        markerAndLabelConfig.getLabelStyle(
                            it,
                            it.dataPointList?.indexOfFirst { dataPoint -> dataPoint.date == timelinePoint.date } ?: index,
                            timeSpan
                        )
                    }
                    // Resolved for every point, but only used when the style is TODAY_INDICATOR.
                    val secondBoldLabel = resourcesResolver.getString(R.string.today)

                    // A null label becomes an empty string. At most one of the three flags
                    // applies, because each point has a single LabelStyle.
                    XAxisPoint(
                        label = timelinePoint.label.orEmpty(),
                        inBold = labelStyle == MarkerAndLabelConfig.LabelStyle.BOLD,
                        inColor = labelStyle == MarkerAndLabelConfig.LabelStyle.COLOR,
                        secondBoldText = if (labelStyle == MarkerAndLabelConfig.LabelStyle.TODAY_INDICATOR) secondBoldLabel else null,
                    )
                }
            }

            /**
             * Builds one LineDataSet per data series, in the input order rather than the sorted
             * order used for labels. Each entry's x is the index of the timeline point with the
             * same date: 0 when the timeline is null, and -1 when no timeline date matches.
             */
            private fun buildLineData(
                statisticsChart: StatisticsChart?,
                lineStyleConfig: LineStyleConfig,
                markerAndLabelConfig: MarkerAndLabelConfig,
                resourcesResolver: ResourcesResolver
            ): LineData {
                val timeline = statisticsChart?.timelineList
                val dataSeriesList = statisticsChart?.dataSeriesList
                val lineDataSetList = dataSeriesList?.map { dataSeries ->
                    val style = lineStyleConfig.getStyleForDataSeries(dataSeries)
                    val entries = dataSeries.dataPointList?.mapIndexed { dataPointIndex, dataPoint ->
                        val timelineIndex =
                            timeline?.indexOfFirst { it.date == dataPoint.date } ?: 0
                        // dataPointIndex counts within the series, so marker rules compare it with
                        // the series' own lastIndex.
                        val shouldDrawMarker = markerAndLabelConfig.shouldShowMarker(
                            dataSeries,
                            dataPointIndex
                        )
                        // The value string is parsed as a float, and a null or unparseable value
                        // becomes 0f. The marker drawable is fetched for every point but attached
                        // only where shouldDrawMarker holds, which by default is the last point of
                        // a non-forecast series.
                        Entry(
                            timelineIndex.toFloat(),
                            dataPoint.value?.toFloatOrNull() ?: 0f,
                            resourcesResolver.getDrawable(markerAndLabelConfig.markerDrawableId)
                                .takeIf { shouldDrawMarker }
                        )
                    }.orEmpty()
                    // The dataset gets no label; the forecast legend is carried separately in
                    // LegendParams.
                    LineDataSet(entries, null)
                        .also { applyLineStyle(it, style, resourcesResolver) }
                }
                return LineData(lineDataSetList)
            }

            /**
             * Copies one Style onto an MPAndroidChart dataset.
             */
            private fun applyLineStyle(
                lineDataSet: LineDataSet,
                style: LineStyleConfig.Style,
                resourcesResolver: ResourcesResolver
            ) = with(lineDataSet) {
                // Runs first, so the settings below take precedence over any of the same
                // properties it sets.
                addStaticFormattingToLineDataSet()
                lineWidth = style.lineWidthDp.toFloat()
                // A null lineColorId leaves the dataset colour unchanged. The alpha is the 0–255
                // integer from Style, for example 153 for forecast lines.
                style.lineColorId?.let { setColor(resourcesResolver.getColor(it), style.lineColorAlpha) }
                // Fill is enabled only when a fill drawable exists; the default forecast style has
                // none, so forecast lines stay unfilled.
                setDrawFilled(style.fillDrawableId != null)
                fillDrawable = style.fillDrawableId?.let { resourcesResolver.getDrawable(it) }

                if (style.dashed) {
                    // Dash pattern: 20 drawn, 10 gap, phase 0.
                    enableDashedLine(20f, 10f, 0f)
                } else {
                    disableDashedLine()
                }
            }
        }
    }

    /**
     * Plain label data for one timeline slot, derived from MarkerAndLabelConfig.LabelStyle in
     * buildXAxisPoints.
     */
    data class XAxisPoint(
        val label: String,
        val inBold: Boolean,
        val inColor: Boolean = false,
        val secondBoldText: String? = null,
    )

    /**
     * Each palette bundles a line colour, a fade fill and a marker, so the line, fill, marker and
     * legend of one tile share one colour family.
     */
    enum class ColorPalette(
        @ColorRes val lineColorId: Int,
        @DrawableRes val fillDrawableId: Int,
        @DrawableRes val markerDrawableId: Int
    ) {
        BLUE(
            R.color.blue,
            R.drawable.statistics_fade_blue,
            R.drawable.statistics_marker_blue
        ),
        GREEN(
            R.color.green_status,
            R.drawable.statistics_fade_green_light,
            R.drawable.statistics_marker_green_light
        ),
        ORANGE(
            R.color.orange,
            R.drawable.statistics_fade_orange,
            R.drawable.statistics_marker_orange
        ),
        VIOLET(
            R.color.violet,
            R.drawable.statistics_fade_violet,
            R.drawable.statistics_marker_violet
        );

        companion object {
            /**
             * Index 0 gives BLUE, 1 gives GREEN and 2 gives ORANGE; 3 and above, and any negative
             * index, fall to VIOLET.
             */
            fun getFromIndex(index: Int) = when (index) {
                0 -> BLUE
                1 -> GREEN
                2 -> ORANGE
                else -> VIOLET
            }
        }
    }

    /**
     * getStyleForDataSeries is called once per data series in buildLineData.
     */
    data class LineStyleConfig(
        val getStyleForDataSeries: (StatisticsDataSeries) -> Style
    ) {

        data class Style(
            val lineWidthDp: Int,
            val lineColorAlpha: Int,
            @ColorRes val lineColorId: Int?,
            @DrawableRes val fillDrawableId: Int?,
            val dashed: Boolean,
            val shouldBoldXAxis: (timeSpan: StatisticsTimeSpan) -> Boolean,
            val shouldColorXAxis: () -> Boolean,
        )

        companion object {
            const val DEFAULT_LINE_WIDTH_DP = 4
            const val DEFAULT_LINE_ALPHA = 1f

            const val FORECAST_LINE_WIDTH_DP = 3
            const val FORECAST_LINE_ALPHA = 0.6f

            private const val ALPHA_MAX_VALUE = 255

            /**
             * Forecast series get width 3, alpha (0.6 × 255).roundToInt() = 153, a dash and no
             * fill. Other series get width 4, alpha 255, a solid line and the palette fill. Both
             * bold and colour lambdas return false.
             */
            fun createDefault(index: Int) = LineStyleConfig(getStyleForDataSeries = { dataSeries ->
                val colorPalette = ColorPalette.getFromIndex(index)
                if (dataSeries.isForecast) {
                    Style(
                        lineWidthDp = FORECAST_LINE_WIDTH_DP,
                        lineColorAlpha = (FORECAST_LINE_ALPHA * ALPHA_MAX_VALUE).roundToInt(),
                        lineColorId = colorPalette.lineColorId,
                        fillDrawableId = null,
                        dashed = true,
                        shouldBoldXAxis = { false },
                        shouldColorXAxis = { false },
                    )
                } else {
                    Style(
                        lineWidthDp = DEFAULT_LINE_WIDTH_DP,
                        lineColorAlpha = (DEFAULT_LINE_ALPHA * ALPHA_MAX_VALUE).roundToInt(),
                        lineColorId = colorPalette.lineColorId,
                        fillDrawableId = colorPalette.fillDrawableId,
                        dashed = false,
                        shouldBoldXAxis = { false },
                        shouldColorXAxis = { false },
                    )
                }
            })
        }
    }

    /**
     * One markerDrawableId serves every series of the tile. The lambdas take the index within the
     * series, not the timeline index.
     */
    data class MarkerAndLabelConfig(
        @DrawableRes val markerDrawableId: Int,
        val shouldShowMarker: (
            dataSeries: StatisticsDataSeries,
            dataPointIndex: Int,
        ) -> Boolean,
        val getLabelStyle: (
            dataSeries: StatisticsDataSeries,
            dataPointIndex: Int,
            timeSpan: StatisticsTimeSpan,
        ) -> LabelStyle,
    ) {

        enum class LabelStyle { DEFAULT, BOLD, TODAY_INDICATOR, COLOR }

        companion object {
            /**
             * Both lambdas apply the same rule: only the last point of a non-forecast series with
             * a non-null point list qualifies.
             */
            fun createDefault(index: Int): MarkerAndLabelConfig {
                val colorPalette = ColorPalette.getFromIndex(index)
                return MarkerAndLabelConfig(
                    markerDrawableId = colorPalette.markerDrawableId,
                    shouldShowMarker = { dataSeries, dataPointIndex ->
                        !dataSeries.isForecast &&
                                dataSeries.dataPointList != null &&
                                dataPointIndex == dataSeries.dataPointList?.lastIndex
                    },
                    getLabelStyle = { dataSeries, dataPointIndex, timeSpan ->
                        when {
                            !dataSeries.isForecast &&
                                    dataSeries.dataPointList != null &&
                                    dataPointIndex == dataSeries.dataPointList?.lastIndex -> {
                                // With a TODAY span, the qualifying label gets TODAY_INDICATOR,
                                // which sets secondBoldText to the "today" string but leaves
                                // inBold false. Any other span makes it BOLD.
                                if (timeSpan == StatisticsTimeSpan.TODAY) {
                                    LabelStyle.TODAY_INDICATOR
                                } else {
                                    LabelStyle.BOLD
                                }
                            }

                            else -> LabelStyle.DEFAULT
                        }
                    }
                )
            }
        }
    }

    companion object {
        /**
         * A loader tile shows only the title, with no value or delta and no legend.
         */
        fun createLoadingTile(
            statisticsTile: StatisticsTileInfo,
            maxSummaryBoxEntries: Int = 0
        ) = StatisticsTileParams(
            titleStatisticsSummaryBoxEntryParams = StatisticsSummaryBoxEntryParams.createForTitle(
                label = statisticsTile.title.orEmpty(),
            ),
            content = Content.Loader,
            maxSummaryBoxesCount = maxSummaryBoxEntries
        )

        /**
         * index selects one palette for the lines, the markers and the legend colour. A forecast
         * legend is always attached, whether or not the chart has a forecast series.
         */
        fun create(
            index: Int,
            statisticsTile: StatisticsTile,
            timeSpan: StatisticsTimeSpan,
            maxSummaryBoxEntries: Int = 0,
            resourcesResolver: ResourcesResolver,
            hintClicked: ((Pair<String, String>) -> Unit)? = null,
        ): StatisticsTileParams {
            // The y-axis is hidden and no footer is passed.
            return createChartTile(
                statisticsTile = statisticsTile,
                timeSpan = timeSpan,
                maxSummaryBoxEntries = maxSummaryBoxEntries,
                lineStyleConfig = LineStyleConfig.createDefault(index),
                markerAndLabelConfig = MarkerAndLabelConfig.createDefault(index),
                shouldShowYAxis = false,
                legendParams = LegendParams.createForForecast(
                    ColorPalette.getFromIndex(index).lineColorId,
                    resourcesResolver
                ),
                resourcesResolver = resourcesResolver,
                hintClicked = hintClicked,
            )
        }

        /**
         * The tile of the visibility promotion's statistics, which cover the promotion's own date
         * range. It has room for rowCount summary boxes.
         */
        fun createForVisibility(
            tile: StatisticsTile,
            rowCount: Int,
            resolveText: ResourcesResolver,
        ) = create(
            index = 0,
            statisticsTile = tile,
            timeSpan = StatisticsTimeSpan.BETWEEN,
            maxSummaryBoxEntries = rowCount,
            resourcesResolver = resolveText,
        )

        /**
         * The line and marker rules come in as configs, and the caller decides whether to attach a
         * legend.
         */
        private fun createChartTile(
            statisticsTile: StatisticsTile,
            timeSpan: StatisticsTimeSpan,
            maxSummaryBoxEntries: Int,
            lineStyleConfig: LineStyleConfig,
            markerAndLabelConfig: MarkerAndLabelConfig,
            shouldShowYAxis: Boolean,
            legendParams: LegendParams?,
            footer: String? = null,
            resourcesResolver: ResourcesResolver,
            hintClicked: ((Pair<String, String>) -> Unit)? = null,
        ): StatisticsTileParams {
            // The title carries the header value and delta. A null summaryBox gives an empty list,
            // and every summary entry shares the same hintClicked callback.
            return StatisticsTileParams(
                titleStatisticsSummaryBoxEntryParams = StatisticsSummaryBoxEntryParams.createForTitle(
                    label = statisticsTile.title.orEmpty(),
                    value = statisticsTile.headerValue?.value,
                    delta = statisticsTile.headerValue?.delta
                ),
                content = Content.Chart(
                    chartData = ChartData.create(
                        statisticsChart = statisticsTile.chart,
                        timeSpan = timeSpan,
                        lineStyleConfig = lineStyleConfig,
                        shouldShowYAxis = shouldShowYAxis,
                        markerAndLabelConfig = markerAndLabelConfig,
                        resourcesResolver = resourcesResolver,
                    ),
                    statisticsSummaryBoxEntryParamsList = statisticsTile.summaryBox?.entries?.map { statisticsSummaryBoxEntry ->
                        StatisticsSummaryBoxEntryParams.createForLabel(
                            label = statisticsSummaryBoxEntry.label.orEmpty(),
                            value = statisticsSummaryBoxEntry.valueWithDelta?.value.orEmpty(),
                            delta = statisticsSummaryBoxEntry.valueWithDelta?.delta,
                            isNegativeIndicator = statisticsSummaryBoxEntry.isNegativeIndicator,
                            hint = statisticsSummaryBoxEntry.hint,
                            hintClicked = hintClicked,
                        )
                    }.orEmpty(),
                    footer = footer,
                ),
                maxSummaryBoxesCount = maxSummaryBoxEntries,
                legendParams = legendParams
            )
        }
    }
}
