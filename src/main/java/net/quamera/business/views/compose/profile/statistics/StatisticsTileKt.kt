/*
 * Draws a statistics card: a title summary entry, then either a line chart with an optional legend
 * or a centred loader, then a two-column grid of summary entries and, for chart content, a footer
 * text. The line chart is a native chart view hosted in Compose. Its factory styles the view once,
 * and its update block re-applies the data, x-axis labels, an extra single-point data set and the
 * axis ranges whenever it runs. A custom x-axis renderer picks each label's paint from the
 * matching XAxisPoint flags and can draw a second semibold line under a label. The preview
 * initialises the chart library's Utils before rendering the tile.
 */
package net.quamera.business.views.compose.profile.statistics

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Utils
import kotlin.math.ceil
import kotlin.math.roundToInt
import net.quamera.business.R
import net.quamera.business.lib.utils.FontUtils
import net.quamera.common.ui.Loader
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.composableLetNotEmpty
import net.quamera.common.ui.utils.CustomFontScalePreviews
import net.quamera.common.ui.utils.conditional

/**
 * Stacks every section in one elevated card. animateContentSize animates the height change when
 * the content switches between the loader and the chart.
 */
@Composable
fun StatisticsTile(
    params: StatisticsTileParams,
    modifier: Modifier = Modifier,
) = CardLayout(
    modifier = modifier,
    cardType = CardType.Elevated,
) {
    Column(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .animateContentSize()
    ) {
        StatisticsSummaryBoxEntry(
            params = params.titleStatisticsSummaryBoxEntryParams,
            modifier = Modifier.padding(bottom = 12.dp),
        )

        // Any content that is not Chart falls to the else branch and shows a loader, and the grid
        // and footer below then take no space.
        when (val content = params.content) {
            is StatisticsTileParams.Content.Chart -> {
                Column(
                    modifier = Modifier.padding(bottom = 20.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.End,
                ) {
                    Chart(
                        modifier = Modifier
                            .height(160.dp)
                            .fillMaxWidth(),
                        data = content.chartData,
                    )

                    // The legend is drawn only when legendParams is non-null, and the parent
                    // Column's End alignment right-aligns it under the chart.
                    params.legendParams?.let { legendParams ->
                        Legend(
                            params = legendParams,
                            modifier = Modifier.padding(end = 16.dp),
                        )
                    }
                }
            }

            else -> {
                // The height is set before the bottom padding, so the 160dp includes the 20dp
                // padding. The loader is centred in the remaining area.
                Box(
                    modifier = Modifier
                        .height(160.dp)
                        .padding(bottom = 20.dp)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Loader(
                        modifier = Modifier
                            .padding(bottom = 20.dp)
                            .size(30.dp)
                            .align(Alignment.Center)
                    )
                }
            }
        }

        // Reserve the grid's full height for the expected number of summary box rows
        val rows = ceil(params.maxSummaryBoxesCount / 2.0).roundToInt()

        // The density is needed because calculateSummaryBoxEntryHeight takes it to work out a
        // single entry's height.
        val density = LocalDensity.current

        // The grid sits inside a Column, so it is given an explicit height. For chart content that
        // height is rows times the entry height. For example, maxSummaryBoxesCount 5 gives
        // ceil(2.5) = 3 rows and 4 gives 2. For loading content the height is 0dp.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier
                .padding(top = 6.dp)
                .conditional(
                    params.content is StatisticsTileParams.Content.Chart,
                    Modifier
                        .height(
                            rows * StatisticsSummaryBoxEntryParams
                                .calculateSummaryBoxEntryHeight(density)
                        ),
                    Modifier.height(0.dp),
                ),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The check is repeated inside the grid's content lambda because it reads
            // params.content directly, and only Chart content carries a summary list.
            if (params.content is StatisticsTileParams.Content.Chart) {
                val summaryParams = params.content.statisticsSummaryBoxEntryParamsList

                // Entries fill the two fixed columns left to right. The grid height comes from
                // maxSummaryBoxesCount, not from this list's size.
                items(summaryParams) { entryParams ->
                    StatisticsSummaryBoxEntry(
                        params = entryParams,
                    )
                }
            }
        }

        // Footer
        (params.content as? StatisticsTileParams.Content.Chart)?.footer?.composableLetNotEmpty {
            // Inside the block, this is the footer string, and it is drawn in the secondary
            // colour.
            Text(
                text = this,
                style = QuameraTheme.typography.paragraphXS,
                color = QuameraTheme.colors.contentSecondary,
            )
        }
    }
}

/**
 * The factory creates and styles the LineChart once. The update block runs afterwards with the
 * current data, so anything data-dependent lives there. The horizontal padding comes from the
 * data, in dp.
 */
@Composable
private fun Chart(
    data: StatisticsTileParams.ChartData,
    modifier: Modifier = Modifier,
) = AndroidView(
    modifier = modifier
        .padding(
            horizontal = data.chartHorizontalPadding.dp,
            vertical = 0.dp,
        ),
    factory = { context ->
        LineChart(context).apply {
            // The view is set visible explicitly before it is configured.
            visibility = View.VISIBLE

            // Interactions
            setDragEnabled(false)
            // Scaling, pinch zoom, double-tap zoom and drag are all off, so the chart stays at its
            // fitted viewport.
            setScaleEnabled(false)
            setPinchZoom(false)
            setDoubleTapToZoomEnabled(false)
            setDragDecelerationEnabled(false)
            // Tapping can still highlight a value, but highlighting by dragging is off.
            setHighlightPerTapEnabled(true)
            setHighlightPerDragEnabled(false)

            // Style
            description = null
            setDrawBorders(false)
            // The chart's own legend is hidden. The Compose Legend below the chart is used
            // instead.
            legend.isEnabled = false

            // X-Axis
            xAxis.apply {
                // General x-axis
                setDrawAxisLine(true)
                setDrawGridLines(true)
                // The x labels sit under the plot. The grid lines come from the x-axis only,
                // because the left axis turns its grid lines off below.
                position = XAxis.XAxisPosition.BOTTOM

                // Each grid line is dashed with a 10-unit dash and a 10-unit gap, starting at
                // phase 0.
                enableGridDashedLine(10f, 10f, 0f)

                // Colours
                gridColor = ContextCompat.getColor(context, R.color.borderPrimary)
                axisLineColor = ContextCompat.getColor(context, R.color.borderPrimary)
                textColor = ContextCompat.getColor(context, R.color.contentSecondary)

                // Sizes
                axisLineWidth = 1f
                textSize = 8f

                // Typeface
                typeface = FontUtils.getTypefaceRegular(context)

                // Offsets
                yOffset = 8f
            }

            // Y-axis
            with(axisLeft) {
                // General left side y-axis
                isEnabled = data.shouldShowYAxis
                // These values are percentages of the data range added above and below the data.
                // When shouldShowYAxis is true, update sets axisMinimum to 0, which fixes the
                // lower bound, so spaceBottom then has no effect.
                spaceTop = 30f
                spaceBottom = 50f

                setDrawAxisLine(true)
                // Only the axis line and its labels are drawn on the left. The horizontal grid
                // lines are off.
                setDrawGridLines(false)

                // Colours
                axisLineColor = ContextCompat.getColor(context, R.color.borderPrimary)
                textColor = ContextCompat.getColor(context, R.color.contentSecondary)

                // Sizes
                axisLineWidth = 1f
                textSize = 8f

                // Typeface
                typeface = FontUtils.getTypefaceRegular(context)

                // Offsets
                xOffset = 8f
            }

            // Y-axis right side -- disable
            axisRight.isEnabled = false

            // Invalidate so it draws with the new properties
            invalidate()

        }
    },
    update = { updatedView ->
        data.lines?.let { lines ->
            updatedView.data = lines
        }

        updatedView.drawXAxisWithLabels(data.xAxisPoints)

        val lineData = updatedView.lineData
        // Extra single-point data set, placed at the first entry of the first data set
        val firstPoint = data.lines?.dataSets?.firstOrNull()?.getEntryForIndex(0)
        // The extra set is added once per line data instance, as the update can run again with it.
        if (updatedView.tag !== lineData) lineData?.addDataSet(
            LineDataSet(
                listOf(
                    Entry(firstPoint?.x ?: 0.0f, firstPoint?.y ?: 0.0f),
                ), null
            ).apply {
                // The extra set holds a single point at the first entry of the first data set, or
                // at (0, 0) when there is none. It gets the same static styling: cubic mode, no
                // circles, no values, no highlight lines, no label.
                addStaticFormattingToLineDataSet()
            }
        )
        updatedView.tag = lineData

        // X-Axis
        with(updatedView.xAxis) {
            // Data
            setLabelCount(data.xAxisPoints?.size ?: 0, true)

            // Set axis to start from the beginning
            axisMinimum = 0f
            // For example, 7 x-axis points force 7 labels on a 0..6 axis, so each whole index gets
            // one label. The formatter then maps that index to its point's text.
            axisMaximum = ((data.xAxisPoints?.size ?: 0) - 1).toFloat()
        }

        with(updatedView.axisLeft) {
            // The zero minimum is applied only when the axis is visible. A hidden axis keeps the
            // automatic minimum and the spaceBottom margin.
            if (data.shouldShowYAxis) {
                // Set axis to start from zero
                axisMinimum = 0f
            }

            // Only display integers (no decimal values)
            isGranularityEnabled = true
            // A granularity of 1 keeps the left-axis label steps at whole units, so a 0..3 range
            // never shows 0.5 steps.
            granularity = 1f
        }

        updatedView.invalidate()
    },
)

/**
 * Draws a short line sample, 20dp wide and as tall as the line width, followed by the label text
 * in the same colour.
 */
@Composable
private fun Legend(
    params: StatisticsTileParams.LegendParams,
    modifier: Modifier = Modifier,
) = Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.spacedBy(8.dp),
    verticalAlignment = Alignment.CenterVertically,
) {
    // One colour is used for both the stroke and the text, but the alpha below applies only to the
    // stroke.
    val lineColor = colorResource(params.lineColorId)
    val width = 20.dp

    Canvas(
        modifier = Modifier.size(
            width = width,
            height = params.lineWidthDp.dp,
        )
    ) {
        // The line runs across the full canvas width at its vertical centre. The stroke width
        // equals the canvas height, so the line fills it. When dashed, it uses 20px dashes with
        // 10px gaps.
        drawLine(
            color = lineColor,
            start = Offset(width.toPx(), this.size.height / 2),
            end = Offset(0f, this.size.height / 2),
            strokeWidth = params.lineWidthDp.dp.toPx(),
            pathEffect = if (params.isDashed)
                PathEffect.dashPathEffect(
                    intervals = floatArrayOf(20f, 10f),
                    phase = 0f,
                )
            else null,
            alpha = params.lineColorAlpha,
        )
    }

    Text(
        text = params.labelText,
        color = lineColor,
        style = QuameraTheme.typography.paragraphXS,
    )
}

/**
 * Applies fixed styling to a data set: cubic Bezier smoothing, and no circles, value text,
 * highlight indicator lines or label. In this file it is used on the extra single-point set.
 */
internal fun LineDataSet.addStaticFormattingToLineDataSet() {
    // General Line Styling
    mode = LineDataSet.Mode.CUBIC_BEZIER
    setDrawIcons(true)

    // Dots Styling
    setDrawCircles(false)
    setDrawValues(false)
    setDrawHighlightIndicators(false)

    // Label (we want no legend/label)
    label = null
}

/**
 * Called from every chart update, so each call installs a new formatter and renderer that capture
 * the current xAxisPoints.
 */
private fun LineChart.drawXAxisWithLabels(
    xAxisPoints: List<StatisticsTileParams.XAxisPoint>?,
) {
    // Pass through a formatter to change x-axis values to desired strings
    xAxis.valueFormatter = object : ValueFormatter() {
        // The axis value is truncated to a list index: 2.0 gives index 2. A null list or an
        // out-of-range index gives an empty label.
        override fun getFormattedValue(value: Float): String {
            return xAxisPoints?.getOrNull(value.toInt())?.label ?: ""
        }
    }

    // Create and set custom x-axis renderer
    setXAxisRenderer(object : XAxisRenderer(
        /*viewPortHandler =*/ viewPortHandler,
        /*xAxis =*/ xAxis,
        /*trans =*/ getTransformer(YAxis.AxisDependency.LEFT),
    ) {

        // These objects are reused on every drawLabel call. The same rect first measures the label
        // and is then overwritten by the second text's bounds.
        private val rect: Rect by lazy { Rect() }
        private val fontMetrics: Paint.FontMetrics by lazy { Paint.FontMetrics() }

        // boldPaint draws any secondBoldText, whichever paint drew the first label.
        private val boldPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.gray_very_dark)
            typeface = FontUtils.getTypefaceSemiBold(context)
            textSize = context.resources.getDimensionPixelSize(R.dimen.font_xxxsmall).toFloat()
        }

        // colorPaint differs from boldPaint only in its colour.
        private val colorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.violet)
            typeface = FontUtils.getTypefaceSemiBold(context)
            textSize = context.resources.getDimensionPixelSize(R.dimen.font_xxxsmall).toFloat()
        }

        override fun drawLabel(
            c: Canvas,
            formattedLabel: String,
            x: Float,
            y: Float,
            anchor: MPPointF,
            angleDegrees: Float
        ) {
            // The point is found by matching label text, so when two points share a label, the
            // first one in the list supplies the flags for both.
            val xAxisPoint = xAxisPoints?.firstOrNull { it.label == formattedLabel }

            // inColor takes precedence over inBold when a point has both set.
            val paint = when {
                xAxisPoint != null && xAxisPoint.inColor -> colorPaint
                xAxisPoint != null && xAxisPoint.inBold -> boldPaint
                else -> mAxisLabelPaint // the default label paint
            }

            // Draw the original label with the paint chosen above
            Utils.drawXAxisValue(
                /*c =*/ c,
                /*text =*/ formattedLabel,
                /*x =*/ x,
                /*y =*/ y,
                /*paint =*/ paint,
                /*anchor =*/ anchor,
                /*angleDegrees =*/ angleDegrees,
            )

            // Add additional bold text
            if (!xAxisPoint?.secondBoldText.isNullOrEmpty()) {
                // There is a second bold text which we need to draw underneath the first one
                val secondBoldText = xAxisPoint!!.secondBoldText

                // Calculate the height of the first label
                paint.getFontMetrics(fontMetrics)
                // The first label is measured with the same paint that drew it.
                paint.getTextBounds(formattedLabel, 0, formattedLabel.length, rect)

                // Because ascent is negative, subtracting it adds to the offset. For example, a
                // bounds height of 10, an ascent of -12 and 3dp converting to 6px give a baseline
                // 28px below y.
                val yOffset = rect.height() - fontMetrics.ascent + Utils.convertDpToPixel(3f)

                // Calculate the width of the bold text, so we can center it
                boldPaint.getTextBounds(secondBoldText, 0, secondBoldText!!.length, rect)

                // Negating the centre shifts the text left by half its measured width. For
                // example, bounds spanning 0..40 give a centre of 20, so drawing starts at x - 20
                // and the text is centred on x.
                val xOffset = -rect.centerX().toFloat()

                // The second text goes straight onto the canvas, so it does not use the anchor or
                // rotation angle that were applied to the first label.
                c.drawText(
                    /* text = */ secondBoldText,
                    /* x = */ x + xOffset,
                    /* y = */ y + yOffset,
                    /* paint = */ boldPaint,
                )
            }
        }
    })
}

/**
 * A preview that renders the tile for each supplied parameter set under the custom font-scale
 * preview configurations.
 */
@CustomFontScalePreviews
@Composable
fun StatisticsTilePreview(
    @PreviewParameter(StatisticsTilePreviewProvider::class) paramsSupplier: @Composable () -> StatisticsTileParams,
) {
    // Initialise the MPAndroidChart library
    com.github.mikephil.charting.utils.Utils.init(LocalContext.current)

    // Utils.init runs first because the chart library's Utils needs a context for conversions such
    // as convertDpToPixel, which the renderer uses.
    StatisticsTile(params = paramsSupplier())
}
