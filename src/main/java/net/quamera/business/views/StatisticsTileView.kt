/*
 * A FrameLayout tile that shows a header entry, a static MPAndroidChart line chart and a grid of
 * summary box entries for one statistics tile. Callers pass InputParams to assign, which hands
 * them to ViewProcessor; its process maps them to a ViewState, either Loading or Normal, that the
 * view receives through processedData and renders. The xAxisPoints field is shared state:
 * setNormalState writes it, and the x-axis value formatter and the custom label renderer read it
 * while the chart draws. The context must be a LifecycleOwner, because the observer is registered
 * against it at construction.
 */
package net.quamera.business.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Utils
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.roundToInt
import net.quamera.business.R
import net.quamera.business.adapters.SimpleRecyclerAdapter
import net.quamera.business.databinding.ViewStatisticsTileBinding
import net.quamera.business.lib.data.business.statistics.StatisticsTile
import net.quamera.business.lib.data.business.statistics.StatisticsTileInfo
import net.quamera.business.lib.data.business.statistics.StatisticsTimeSpan
import net.quamera.business.lib.utils.FontUtils
import net.quamera.business.lib.utils.extensions.formatSafe
import net.quamera.business.mvvm.base.BaseViewProcessor
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.utils.extensions.inflateView

/**
 * Statistics tile with a header entry, a line chart and summary box entries.
 */
class StatisticsTileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val binding = inflateView<ViewStatisticsTileBinding>(R.layout.view_statistics_tile)

    private val viewProcessor = ViewProcessor(context)

    private val adapter = SummaryBoxEntriesAdapter()

    /**
     * Null until the first Normal state arrives. Until then the value formatter returns an empty
     * label and drawLabel finds no match, so labels use the default paint with no second line.
     */
    private var xAxisPoints: List<XAxisPoint>? = null

    init {
        confViews()

        // The as-cast throws ClassCastException when the view is built with a context that is not
        // a LifecycleOwner. The title and the recycler height are applied for both states before
        // branching, so a Loading state already reserves the final height.
        viewProcessor.processedData.observe(context as LifecycleOwner) {
            binding.titleView.assign(it.titleSummaryBoxEntry)

            // The height comes from process: one row per two entries, multiplied by the entry
            // height. The change is skipped when the recycler has no layout params yet.
            val lp = binding.summaryBoxEntriesRecyclerView.layoutParams
            if (lp != null) {
                lp.height = it.summaryBoxEntriesRecyclerHeight
                binding.summaryBoxEntriesRecyclerView.layoutParams = lp
            }

            when (it) {
                is ViewState.Loading -> setLoadingState()
                is ViewState.Normal -> setNormalState(it)
            }
        }

        // Every layout change, including a change of size, is forwarded to whatever listener was
        // set through setLayoutChangedListener.
        addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> viewProcessor.layoutChanged() }
    }

    private fun confViews() {
        // With clipping off, children may draw outside their own bounds, so chart parts such as
        // marker icons near the edges are not cut off.
        clipChildren = false
        clipToPadding = false

        binding.titleView.setTitleBoxStyle()
        binding.forecastLabel.text = String.formatSafe(
            resources.getString(R.string.statistics_forecast_label_template),
            resources.getString(R.string.forecast)
        )

        // The chart is fixed in place: drag, scale, pinch, double-tap zoom and drag deceleration
        // are off, and only per-tap highlighting stays enabled.
        binding.chartView.apply {
            setDragEnabled(false)
            setScaleEnabled(false)
            setPinchZoom(false)
            setDoubleTapToZoomEnabled(false)
            setDragDecelerationEnabled(false)
            setHighlightPerTapEnabled(true)
            setHighlightPerDragEnabled(false)
            description = null
            setDrawBorders(false)
            legend.isEnabled = false
            axisRight.isEnabled = false
            axisLeft.isEnabled = false
            // The left axis is hidden, but it still sets the vertical range. The extra space is a
            // percentage of that range, leaving room above the curve and a larger margin below it,
            // above the x-axis labels.
            axisLeft.spaceTop = 30f
            axisLeft.spaceBottom = 50f
            xAxis.setDrawAxisLine(true)
            xAxis.setDrawGridLines(true)
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            // Grid lines are dashed, with dash length and gap both 2dp and a phase of 0.
            xAxis.enableGridDashedLine(
                resources.getDimensionPixelSize(R.dimen.offset_2dp).toFloat(),
                resources.getDimensionPixelSize(R.dimen.offset_2dp).toFloat(),
                0.0f
            )
            xAxis.gridColor = ContextCompat.getColor(context, R.color.gray_extra_light)
            xAxis.axisLineColor = ContextCompat.getColor(context, R.color.gray_extra_light)
            xAxis.textColor = ContextCompat.getColor(context, R.color.gray)
            xAxis.axisLineWidth = 1f
            xAxis.textSize = 8f
            xAxis.typeface = FontUtils.getTypefaceRegular(context)
            xAxis.yOffset = 8f
            // Each x value is an index into xAxisPoints, truncated by toInt. An index outside the
            // list, or a list that is still null, yields an empty label.
            xAxis.valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float) = xAxisPoints?.getOrNull(value.toInt())
                    ?.label ?: ""
            }

            // Draws labels in regular or bold, with an optional second bold line below
            setXAxisRenderer(object : XAxisRenderer(
                viewPortHandler,
                xAxis,
                getTransformer(YAxis.AxisDependency.LEFT)
            ) {

                private val rect: Rect by lazy { Rect() }
                private val fontMetrics: Paint.FontMetrics by lazy { Paint.FontMetrics() }

                private val boldPaint: Paint =
                    Paint(Paint.ANTI_ALIAS_FLAG).apply {
                        color = ContextCompat.getColor(this@StatisticsTileView.context, R.color.gray_very_dark)
                        typeface = FontUtils.getTypefaceSemiBold(this@StatisticsTileView.context)
                        textSize =
                            this@StatisticsTileView.context.resources.getDimensionPixelSize(R.dimen.font_xxxsmall)
                                .toFloat()
                    }

                // The label's style is found by matching the formatted text against xAxisPoints,
                // not by index. If two points share a label, both are drawn with the first match's
                // inBold and secondBoldText.
                override fun drawLabel(
                    c: Canvas,
                    formattedLabel: String,
                    x: Float,
                    y: Float,
                    anchor: MPPointF,
                    angleDegrees: Float
                ) {
                    val xAxisPoint = xAxisPoints?.firstOrNull { it.label == formattedLabel }
                    val paint = if (xAxisPoint?.inBold == true) {
                        boldPaint
                    } else {
                        mAxisLabelPaint
                    }

                    Utils.drawXAxisValue(
                        c,
                        formattedLabel,
                        x,
                        y,
                        paint,
                        anchor,
                        angleDegrees
                    )

                    val secondBoldText = xAxisPoint?.secondBoldText
                    if (!secondBoldText.isNullOrEmpty()) {
                        // The second line goes below the first. Its offset is the label's bound
                        // height plus the negated ascent, since ascent is negative, plus a 3dp
                        // gap. For example, a bound height of 20px, an ascent of -22px and 3dp at
                        // 3x density give ay = 20 + 22 + 9 = 51px below y.
                        paint.getFontMetrics(fontMetrics)
                        paint.getTextBounds(
                            formattedLabel,
                            0,
                            formattedLabel.length,
                            rect
                        )

                        val ay = rect.height() - fontMetrics.ascent + Utils.convertDpToPixel(3f)

                        boldPaint.getTextBounds(
                            secondBoldText,
                            0,
                            secondBoldText.length,
                            rect
                        )
                        // drawText places text from its left origin. Shifting by the negated
                        // centre of the second text's bounds centres that text under the tick at
                        // x.
                        val cx = -rect.centerX()

                        c.drawText(secondBoldText, x + cx, y + ay, boldPaint)
                    }
                }
            })
        }

        binding.summaryBoxEntriesRecyclerView.adapter = adapter
    }

    /**
     * In the loading state the chart and the forecast label are hidden, the loader is shown, and
     * the summary entries are cleared.
     */
    private fun setLoadingState() {
        binding.chartView.visibility = View.GONE
        binding.forecastLabel.visibility = View.GONE
        binding.chartLoader.visibility = View.VISIBLE

        adapter.setItems(emptyList())
    }

    private fun setNormalState(viewState: ViewState.Normal) {
        binding.chartView.visibility = View.VISIBLE
        binding.forecastLabel.visibility = View.VISIBLE
        binding.chartLoader.visibility = View.GONE
        // The processor supplies a dimension resource id for the padding, 16dp for WEEK and 6dp
        // for other spans, which is resolved here.
        val defaultPadding = resources.getDimensionPixelOffset(viewState.chartLeftAndRightPaddingId)
        binding.chartLayout.setPadding(defaultPadding, 0, defaultPadding, 0)

        xAxisPoints = viewState.xAxisPoints
        // Forcing the label count to the number of points, with the axis running from 0 to size -
        // 1, puts exactly one label on each integer index. For 7 points the axis spans 0 to 6,
        // with labels at 0, 1, …, 6.
        binding.chartView.xAxis.setLabelCount(viewState.xAxisPoints.size, true)
        binding.chartView.xAxis.axisMinimum = 0f
        binding.chartView.xAxis.axisMaximum = (viewState.xAxisPoints.size - 1).toFloat()

        // Each SingleLine becomes one LineDataSet. Only selected points carry the line's marker
        // drawable as their entry icon, and setDrawIcons in the shared formatting makes those
        // icons visible.
        binding.chartView.data = LineData(
            viewState.lines.map {
                LineDataSet(it.points.map { point ->
                    Entry(
                        point.x,
                        point.y,
                        if (point.selected) it.markerDrawable else null
                    )
                }, null).apply {
                    addStaticFormattingToLineDataSet(this)
                    lineWidth = it.lineWidthDp.toFloat()
                    setColor(it.lineColor, it.lineColorAlpha)
                    // The fill flag and the drawable are set together in both branches, so a data
                    // set never shows a fill without a drawable.
                    if (it.fillDrawable == null) {
                        setDrawFilled(false)
                        fillDrawable = null
                    } else {
                        setDrawFilled(true)
                        fillDrawable = it.fillDrawable
                    }
                    // Dashed lines use 6dp dashes with 3dp gaps. disableDashedLine in the other
                    // branch turns dashing off explicitly for solid lines.
                    if (it.dashed) {
                        enableDashedLine(
                            resources.getDimension(R.dimen.offset_6dp),
                            resources.getDimension(R.dimen.offset_3dp),
                            0f
                        )
                    } else {
                        disableDashedLine()
                    }
                }
            })

        // Takes the first point of the first line, if any, and adds it as an extra one-entry data
        // set in that line's colour and alpha. An empty first line, or no lines at all, adds
        // nothing.
        val selectedPoint = viewState.lines.firstOrNull()?.let { singleLine ->
            singleLine.points.firstOrNull()?.let { singlePoint ->
                Pair(singleLine, singlePoint)
            }
        }
        if (selectedPoint != null) {
            binding.chartView.lineData.addDataSet(
                LineDataSet(
                    listOf(Entry(selectedPoint.second.x, selectedPoint.second.y)),
                    null
                ).apply {
                    addStaticFormattingToLineDataSet(this)
                    setColor(selectedPoint.first.lineColor, selectedPoint.first.lineColorAlpha)
                })
        }

        // Redraws the chart so the new data and axis settings take effect.
        binding.chartView.invalidate()

        // Overrides the visibility set at the top of this method: the label is hidden when there
        // is no forecast series and otherwise tinted with the forecast line colour.
        when {
            viewState.forecastLabel == null -> {
                binding.forecastLabel.visibility = View.GONE
            }

            else -> {
                binding.forecastLabel.visibility = View.VISIBLE
                binding.forecastLabel.setTextColor(viewState.forecastLabel.lineColor)
            }
        }

        adapter.setItems(viewState.summaryBoxEntries)
    }

    /**
     * Shared by every data set: cubic Bezier curves with icons on, so marker drawables show, while
     * circles, value texts and highlight indicator lines are all off.
     */
    private fun addStaticFormattingToLineDataSet(lineDataSet: LineDataSet) {
        lineDataSet.run {
            mode = LineDataSet.Mode.CUBIC_BEZIER
            setDrawIcons(true)
            setDrawCircles(false)
            setDrawValues(false)
            setDrawHighlightIndicators(false)
            label = null
        }
    }

    /**
     * Hands the params to the view processor. The resulting ViewState reaches this view through
     * the observer set up in init.
     */
    fun assign(inputParams: InputParams) {
        viewProcessor.update(inputParams)
    }

    /**
     * The listener receives a title and hint pair that a summary entry view reports through the
     * view processor.
     */
    fun setSummaryBoxEntryShowHintListener(listener: Consumer<Pair<String, String>>) {
        viewProcessor.summaryBoxEntryShowHintListener = listener
    }

    fun setLayoutChangedListener(listener: () -> Unit) {
        viewProcessor.layoutChangedListener = listener
    }

    /**
     * maxSummaryBoxEntries sets the reserved recycler height, and position selects the colour
     * palette variant.
     */
    data class InputParams(
        val timeSpan: StatisticsTimeSpan,
        val tile: StatisticsTileInfo,
        var maxSummaryBoxEntries: Int,
        val position: Int
    )

    /**
     * Both states carry the title entry and the recycler height, so the observer can apply them
     * before telling the states apart.
     */
    sealed class ViewState(
        val titleSummaryBoxEntry: StatisticsSummaryBoxEntryView.InputParams,
        val summaryBoxEntriesRecyclerHeight: Int
    ) {

        class Loading(
            titleSummaryBoxEntry: StatisticsSummaryBoxEntryView.InputParams,
            summaryBoxEntriesRecyclerHeight: Int,
        ) : ViewState(titleSummaryBoxEntry, summaryBoxEntriesRecyclerHeight)

        class Normal(
            titleSummaryBoxEntry: StatisticsSummaryBoxEntryView.InputParams,
            val chartLeftAndRightPaddingId: Int,
            val xAxisPoints: List<XAxisPoint>,
            val lines: List<SingleLine>,
            val forecastLabel: ForecastLabel?,
            summaryBoxEntriesRecyclerHeight: Int,
            val summaryBoxEntries: List<StatisticsSummaryBoxEntryView.InputParams>
        ) : ViewState(titleSummaryBoxEntry, summaryBoxEntriesRecyclerHeight)
    }

    data class ForecastLabel(
        val lineColor: Int
    )

    /**
     * inBold and secondBoldText are mutable because process sets them while mapping data points,
     * after the list is first built from the timeline.
     */
    data class XAxisPoint(
        val label: String,
        var inBold: Boolean,
        var secondBoldText: String? = null
    )

    data class SingleLine(
        val lineWidthDp: Int,
        val lineColor: Int,
        val lineColorAlpha: Int,
        val fillDrawable: Drawable?,
        val markerDrawable: Drawable?,
        val dashed: Boolean,
        val points: List<SinglePoint>
    )

    data class SinglePoint(
        val x: Float,
        val y: Float,
        val selected: Boolean
    )

    /**
     * Turns InputParams into ViewState and holds the two listeners, which it invokes when the view
     * reports a layout change or an entry asks to show a hint.
     */
    class ViewProcessor(context: Context) :
        BaseViewProcessor<InputParams, ViewState>(context) {

        var layoutChangedListener: (() -> Unit)? = null

        fun layoutChanged() {
            layoutChangedListener?.invoke()
        }

        var summaryBoxEntryShowHintListener: Consumer<Pair<String, String>>? = null

        fun summaryBoxEntryShowHintCalled(
            titleAndHint: Pair<String, String>
        ) {
            summaryBoxEntryShowHintListener?.accept(titleAndHint)
        }

        private val colorPaletteManager: ColorPaletteManager by lazy {
            ColorPaletteManager(resourcesResolver)
        }

        /**
         * The recycler height assumes two entries per row. For example, maxSummaryBoxEntries = 5
         * gives ceil(2.5) = 3 rows, times the entry height; 0 gives 0.
         */
        override fun process(data: InputParams): ViewState {
            val title = data.tile.title ?: ""

            val summaryBoxEntryHeight = resourcesResolver.getDimensionPixelSize(
                R.dimen.statistics_summary_box_entry_height
            )

            val summaryBoxEntriesRecyclerHeight =
                ceil(data.maxSummaryBoxEntries / 2.0).roundToInt() * summaryBoxEntryHeight

            // Only a StatisticsTile produces a Normal state. Any other StatisticsTileInfo produces
            // Loading.
            return when (data.tile) {
                is StatisticsTile -> {
                    val colorPalette = colorPaletteManager.getOrCreateColorPalette(
                        data.position
                    )

                    // Builds one x-axis point per timeline entry, with null labels turned into an
                    // empty string. With no chart or no timeline, the axis has no points.
                    val timeline = data.tile.chart?.timelineList
                    val xAxisPoints = timeline?.map { XAxisPoint(label = it.label ?: "", inBold = false) }
                        ?.toMutableList() ?: mutableListOf()

                    // Every series uses the same palette colour. A forecast series is 3dp wide
                    // with alpha 153, no fill, no marker and dashed; a normal series is 4dp wide,
                    // fully opaque, filled, carries a marker and is solid.
                    val lines = data.tile.chart?.dataSeriesList?.map { dataSeries ->
                        SingleLine(
                            if (dataSeries.isForecast) {
                                // Forecast
                                3 // width dp
                            } else {
                                // Normal data
                                4 // width dp
                            },
                            colorPalette.lineColor,
                            if (dataSeries.isForecast) {
                                // Forecast
                                153 // alpha color
                            } else {
                                // Normal data
                                255 // alpha color
                            },
                            if (dataSeries.isForecast) {
                                // Forecast
                                null
                            } else {
                                // Normal data
                                colorPalette.fillDrawable
                            },
                            if (dataSeries.isForecast) {
                                // Forecast
                                null
                            } else {
                                // Normal data
                                colorPalette.markerDrawable
                            },
                            if (dataSeries.isForecast) {
                                // Forecast
                                true
                            } else {
                                // Normal data
                                false
                            },
                            dataSeries.dataPointList?.mapIndexed { index, point ->
                                val index2 = timeline?.indexOfFirst { it.date == point.date } ?: 0

                                // x is the index of the first timeline entry whose date equals the
                                // point's date. A date absent from the timeline gives -1, and a
                                // null timeline gives 0.
                                val x = index2.toFloat()
                                // A missing or non-numeric value is plotted at 0.
                                val y = point.value?.toFloatOrNull() ?: 0f

                                // Only the last point of a non-forecast series counts as selected.
                                // For a series of 5 points, only the point at index 4 is selected.
                                val selected =
                                    !dataSeries.isForecast && dataSeries.dataPointList?.size == index + 1
                                // The range check skips the -1 from an unmatched date. For TODAY,
                                // the selected point's label gets a second bold line with the
                                // uppercased today string; for other spans, the label itself turns
                                // bold.
                                if (selected && index2 in xAxisPoints.indices) {
                                    if (data.timeSpan == StatisticsTimeSpan.TODAY) {
                                        xAxisPoints[index2].secondBoldText =
                                            resourcesResolver.getString(R.string.today).uppercase(
                                                Locale.getDefault()
                                            )
                                    } else {
                                        xAxisPoints[index2].inBold = true
                                    }
                                }

                                SinglePoint(x, y, selected)
                            } ?: emptyList()
                        )
                    } ?: emptyList()

                    val titleSummaryBoxEntryContent =
                        data.tile.headerValue?.value

                    val titleSummaryBoxEntry =
                        StatisticsSummaryBoxEntryView.InputParams(
                            label = title,
                            value = titleSummaryBoxEntryContent ?: "",
                            delta = data.tile.headerValue?.delta
                        )

                    // A forecast label is produced only when at least one series is a forecast.
                    // Summary entries map null labels and values to empty strings and pass the
                    // delta, negative-indicator flag and hint through.
                    ViewState.Normal(
                        titleSummaryBoxEntry = titleSummaryBoxEntry,
                        chartLeftAndRightPaddingId = if (data.timeSpan == StatisticsTimeSpan.WEEK) {
                            R.dimen.offset_16dp
                        } else {
                            R.dimen.offset_6dp
                        },
                        xAxisPoints = xAxisPoints.toList(),
                        lines = lines,
                        forecastLabel = if (data.tile.chart?.dataSeriesList?.any { it.isForecast } == true) {
                            ForecastLabel(colorPalette.lineColor)
                        } else {
                            null
                        },
                        summaryBoxEntriesRecyclerHeight = summaryBoxEntriesRecyclerHeight,
                        summaryBoxEntries = data.tile.summaryBox?.entries?.map { summaryBoxEntry ->
                            StatisticsSummaryBoxEntryView.InputParams(
                                label = summaryBoxEntry.label ?: "",
                                value = summaryBoxEntry.valueWithDelta?.value ?: "",
                                delta = summaryBoxEntry.valueWithDelta?.delta,
                                isNegativeIndicator = summaryBoxEntry.isNegativeIndicator,
                                hint = summaryBoxEntry.hint
                            )
                        } ?: listOf()
                    )
                }

                else -> {
                    // Keeps the title but leaves its value blank, and reserves the same recycler
                    // height that a Normal state for these params would use.
                    ViewState.Loading(
                        titleSummaryBoxEntry = StatisticsSummaryBoxEntryView.InputParams(
                            label = title,
                            value = ""
                        ),
                        summaryBoxEntriesRecyclerHeight = summaryBoxEntriesRecyclerHeight
                    )
                }
            }
        }

        /**
         * index records which variant built the palette, so the manager can tell whether its
         * cached instance matches a new position.
         */
        private class ColorPalette(
            val index: Int,
            val lineColor: Int,
            val fillDrawable: Drawable?,
            val markerDrawable: Drawable?
        )

        /**
         * Caches only the most recently built palette. Alternating positions with different
         * variants rebuilds the colour and drawables on each call.
         */
        private class ColorPaletteManager(
            private val resourcesResolver: ResourcesResolver
        ) {

            private class ColorPaletteIds(
                val lineColorId: Int,
                val fillDrawableId: Int,
                val markerDrawableId: Int
            )

            companion object {
                /**
                 * Four variants, so tiles cycle through the palettes every four positions.
                 */
                private val VARIANTS = listOf(
                    ColorPaletteIds(
                        R.color.blue,
                        R.drawable.statistics_fade_blue,
                        R.drawable.statistics_marker_blue
                    ),
                    ColorPaletteIds(
                        R.color.green_status,
                        R.drawable.statistics_fade_green_light,
                        R.drawable.statistics_marker_green_light
                    ),
                    ColorPaletteIds(
                        R.color.orange,
                        R.drawable.statistics_fade_orange,
                        R.drawable.statistics_marker_orange
                    ),
                    ColorPaletteIds(
                        R.color.violet,
                        R.drawable.statistics_fade_violet,
                        R.drawable.statistics_marker_violet
                    )
                )
            }

            private var colorPalette: ColorPalette? = null

            fun getOrCreateColorPalette(positionInList: Int): ColorPalette {
                // Kotlin's % keeps the sign of the left operand, so the position must be
                // non-negative for the index to be valid. Position 5 gives index 1, the second
                // variant.
                val index = positionInList % VARIANTS.size
                if (colorPalette == null || colorPalette!!.index != index) {
                    colorPalette = ColorPalette(
                        index,
                        resourcesResolver.getColor(VARIANTS[index].lineColorId),
                        resourcesResolver.getDrawable(VARIANTS[index].fillDrawableId),
                        resourcesResolver.getDrawable(VARIANTS[index].markerDrawableId)
                    )
                }

                return colorPalette!!
            }
        }
    }

    /**
     * Creates each entry view already wired to the processor's hint callback, then binds it by
     * passing the item to assign.
     */
    private inner class SummaryBoxEntriesAdapter : SimpleRecyclerAdapter<StatisticsSummaryBoxEntryView.InputParams, StatisticsSummaryBoxEntryView>(context) {

        override fun createItemView(): StatisticsSummaryBoxEntryView {
            val view = StatisticsSummaryBoxEntryView(context)
            view.setShowHintListener(viewProcessor::summaryBoxEntryShowHintCalled)

            return view
        }

        override fun bindItemView(
            view: StatisticsSummaryBoxEntryView,
            item: StatisticsSummaryBoxEntryView.InputParams,
            position: Int
        ) {
            view.assign(item)
        }
    }
}
