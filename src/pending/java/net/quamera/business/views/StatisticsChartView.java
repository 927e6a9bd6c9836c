/*
 * Shows a StatisticsChartLine as a smoothed line chart over a row of period labels, marking the
 * selected point with an icon, its label and an extra text supplied by the listener. Construction
 * inflates the layout, styles the chart and X axis once and creates the scroll helper; assign()
 * then rebuilds the data set on each call and may start a one-second reveal animation. The value
 * formatter, axis formatter and tap listener all read the state assign() fills in (mXAxis,
 * mStatisticsChartLine, mSelectedItemIndex). A tap sets a flag so that the next assign() animates
 * through the soft-mode setter instead of the normal one.
 */
package net.quamera.business.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.StatisticsChartLine;
import net.quamera.business.lib.data.business.StatisticsChartValue;
import net.quamera.business.lib.utils.FontUtils;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.NotifyOnHalfHelper;

/**
 * Custom statistics line chart which extends LinearLayout. X axis labels and grid lines are colored
 * differently for the selected, the current and the following periods.
 *
 * When user clicks on a value on the line, the @onValueOnPlotSelected method is called.
 * Component uses NotifyOnHalfHelper to animate the chart with the scroll progress.
 *
 */
public class StatisticsChartView extends LinearLayout {

    /**
     * Icon drawn on the selected entry only; it comes from styled attribute index 0, or the
     * default marker drawable when that attribute is absent.
     */
    private Drawable mCirclesIcon;

    private int mLineColor;
    private float mLineWidth;
    private float mValueTextSize;
    private float mExtraTextSize;
    private int mAxisTextNormalColor;
    private int mAxisTextCurrentColor;
    private int mAxisTextSelectedColor;
    private int mAxisTextAfterCurrentColor;
    private int mGridSelectedColor;
    private int mFormattedValueBackgroundColor;

    private View mRootLayout;
    private LineChart mChart;

    /**
     * Chart state replaced by each assign() call and read later by the formatters while the chart
     * draws.
     */
    private StatisticsChartLine mStatisticsChartLine;
    private List<String> mXAxis;
    /**
     * Index of the selected entry; when several values are flagged selected, the last one in the
     * list wins.
     */
    private int mSelectedItemIndex;

    /**
     * Set by a tap on the plot and cleared once the next assign() starts its animation, so it
     * picks the soft-mode animation only once.
     */
    private boolean mValueOnPlotSelected;

    private StatisticsChartListener mStatisticsChartListener;

    /**
     * Drives setOnScrollProgress through the property name given in confViews.
     */
    private NotifyOnHalfHelper mNotifyOnHalfHelper;

    public StatisticsChartView(Context context) {
        super(context);
        init(null);
    }

    public StatisticsChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public StatisticsChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Views must be found before they are configured, because confViews dereferences mChart.
     */
    private void init(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_statistics_bookings_chart, this, true);
        findViews();
        confViews(attrs);
    }

    private void findViews() {
        mRootLayout = findViewById(R.id.root);
        mChart = (LineChart) findViewById(R.id.statisticsBookingsChart);
    }

    /**
     * Lets the owner stop scroll-driven updates, for example before this view is discarded.
     */
    public void removeScrollListeners() {
        mNotifyOnHalfHelper.stopNotify();
    }

    private void confViews(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.StatisticsChartView);
        if (typedArray != null) {
            // Styleable entries are read by raw index: 2 is the line color, 1 the selected grid
            // color and 0 the point icon, each with a resource default.
            mLineColor = typedArray.getColor(2, ContextCompat.getColor(getContext(), R.color.font_green));
            mGridSelectedColor = typedArray.getColor(1, ContextCompat.getColor(getContext(), R.color.statistics_chart_grid_selected));
            mCirclesIcon = typedArray.getDrawable(0);
            if (mCirclesIcon == null) {
                mCirclesIcon = ContextCompat.getDrawable(getContext(), R.drawable.statistics_time_booked_marker);
            }
            typedArray.recycle();
        }

        // Touch stays limited to tap highlighting: dragging, scaling and zoom are all disabled so
        // that a tap only selects a value.
        mChart.setOnChartValueSelectedListener(mOnChartValueSelectedListener);
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setPinchZoom(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setDragDecelerationEnabled(false);
        mChart.setHighlightPerTapEnabled(true);
        mChart.setHighlightPerDragEnabled(false);

        mChart.setDescription(null);
        mChart.setDrawBorders(false);
        mChart.getLegend().setEnabled(false);

        mLineWidth = 2;
        mValueTextSize = 14;
        mExtraTextSize = getResources().getDimensionPixelSize(R.dimen.font_xlarge);
        mChart.getAxisLeft().setEnabled(false);
        mChart.getAxisRight().setEnabled(false);
        // Both Y axes are hidden, but the left axis's top and bottom space still pads the line
        // vertically.
        mChart.getAxisLeft().setSpaceTop(5);
        mChart.getAxisLeft().setSpaceBottom(5);

        mAxisTextNormalColor = ContextCompat.getColor(getContext(), R.color.font_gray);
        mAxisTextCurrentColor = ContextCompat.getColor(getContext(), R.color.red_label);
        mAxisTextAfterCurrentColor = ContextCompat.getColor(getContext(), R.color.font_gray_light);
        mAxisTextSelectedColor = ContextCompat.getColor(getContext(), R.color.white);
        mFormattedValueBackgroundColor = ContextCompat.getColor(getContext(), R.color.white_light_transparent_background);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setValueFormatter(mIAxisValueFormatter);
        xAxis.setGranularity(1f);
        xAxis.setDrawAxisLine(false);
        xAxis.setGridLineWidth(1);
        xAxis.setGridColor(ContextCompat.getColor(getContext(), R.color.statistics_chart_grid));
        xAxis.setGridSelectedColor(mGridSelectedColor);
        xAxis.setGridCurrentColor(ContextCompat.getColor(getContext(), R.color.red_label));
        xAxis.setGridAfterCurrentColor(ContextCompat.getColor(getContext(), R.color.font_gray_light));
        // The dash and gap lengths are both the small offset dimension, so the grid lines are
        // dashed evenly.
        xAxis.setGridDashedLine(new DashPathEffect(new float[]{getResources().getDimensionPixelOffset(R.dimen.offset_small), getResources().getDimensionPixelOffset(R.dimen.offset_small)}, 0));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.font_gray));
        xAxis.setTextSize(mValueTextSize - 1);
        xAxis.setTypeface(FontUtils.get("fonts/proximanova_regular.ttf", getContext()));
        // With the minimum at 0 and the maximum set to label count minus one in assign(), each
        // label sits on one integer X position.
        xAxis.setAxisMinimum(0f);

        // The property name "onScrollProgress" corresponds to setOnScrollProgress, so renaming
        // that setter would break the scroll animation.
        mNotifyOnHalfHelper = new NotifyOnHalfHelper(this, this, "onScrollProgress");
    }

    /**
     * Rebuilds the chart from the labels and values; hud set to true suppresses the reveal
     * animation for this update.
     */
    public void assign(List<String> xAxis, StatisticsChartLine statisticsChartLine, boolean hud) {
        // Null input leaves the previous chart and state untouched.
        if (statisticsChartLine == null || xAxis == null) {
            return;
        }

        mStatisticsChartLine = statisticsChartLine;
        mXAxis = xAxis;

        // longer edge labels need extra space to be fully visible
        if (mXAxis.size() > 0 && mXAxis.get(0).length() > 4) {
            mChart.setExtraLeftOffset(30);
        } else {
            mChart.setExtraLeftOffset(0);
        }
        // Example: a last label "December" (length 8) gets a 30 extra right offset, while "Dec"
        // (length 3) gets none.
        if (mXAxis.size() > 0 && mXAxis.get(mXAxis.size() - 1).length() > 4) {
            mChart.setExtraRightOffset(30);
        } else {
            mChart.setExtraRightOffset(0);
        }
        // Forcing one label per entry of xAxis; values may be fewer than labels, which leaves the
        // later periods without points.
        mChart.getXAxis().setLabelCount(mXAxis.size(), false);
        mChart.getXAxis().setAxisMaximum(mXAxis.size() - 1);

        List<Entry> values = new ArrayList<>();
        for (int i = 0; i < mStatisticsChartLine.getValues().size(); i++) {
            StatisticsChartValue statisticsChartValue = mStatisticsChartLine.getValues().get(i);
            Drawable drawable = null;

            // Only the selected value carries the icon; the StatisticsChartValue is stored as
            // entry data so the formatters can cast it back.
            if (statisticsChartValue.isSelected()) {
                drawable = mCirclesIcon;
            }
            values.add(new Entry(i, (float) statisticsChartValue.getValue(), drawable, statisticsChartValue));
            if (statisticsChartValue.isSelected()) {
                mSelectedItemIndex = i;
            }
        }

        LineDataSet dataSet = new LineDataSet(values, "");
        // Circles are turned off below, so points are shown only by the icon on the selected
        // entry.
        dataSet.setCircleRadius(21);
        dataSet.setColor(mLineColor);
        dataSet.setLineWidth(mLineWidth);
        dataSet.setValueTextColor(mLineColor);
        dataSet.setValueTextSize(mValueTextSize);
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        dataSet.setDrawIcons(true);
        dataSet.setDrawCircles(false);
        dataSet.setValueFormatter(mIValueFormatter);
        dataSet.setDrawHighlightIndicators(false);
        dataSet.setLabel(null); // remove the label

        LineData lineData = new LineData(dataSet);
        // Replacing the data does not animate by itself; the phase setters below control how much
        // of the line is drawn.
        mChart.setData(lineData);

        // Animates only if the helper reports the view as shown, no scroll animation is running
        // and hud is false; otherwise the new data just appears.
        if (mNotifyOnHalfHelper.isViewShowed() && !mNotifyOnHalfHelper.isAnimationRunning() && !hud) {
            // ObjectAnimator finds the setter by prefixing "set" to the property name, so these
            // strings must match setOnDataUpdateByClickOnPlotProgress and setOnDataUpdateProgress.
            ObjectAnimator animator = ObjectAnimator.ofFloat(this, mValueOnPlotSelected ? "OnDataUpdateByClickOnPlotProgress" : "onDataUpdateProgress", 0f, 1f);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(1000);
            animator.start();
            // Cleared only when an animation started, so a tap followed by a skipped animation
            // still uses soft mode on a later assign().
            mValueOnPlotSelected = false;
        }
    }

    public void setStatisticsBookingsChartListener(StatisticsChartListener statisticsBookingsChartListener) {
        this.mStatisticsChartListener = statisticsBookingsChartListener;
    }

    /**
     * Resets to the fully hidden state: transparent background and Y phase 0, the same as
     * setOnScrollProgress(0).
     */
    public void hide() {
        ContextUtils.setAlphaToViewBackgroundDrawable(mRootLayout, 0);
        mChart.setAnimationSoftMode(false);
        mChart.setAnimationPhaseYAndRedraw(0);
    }

    /**
     * Ties background opacity and line phase to scroll progress; progress 0.5 gives alpha 127 and
     * a half-raised line.
     */
    private void setOnScrollProgress(float progress) {
        mChart.setAnimationSoftMode(false);
        ContextUtils.setAlphaToViewBackgroundDrawable(mRootLayout, (int) (255 * progress));
        mChart.setAnimationPhaseYAndRedraw(progress);
    }

    private void setOnDataUpdateProgress(float progress) {
        mChart.setAnimationSoftMode(false);
        mChart.setAnimationPhaseYAndRedraw(progress);
    }

    /**
     * Same phase animation as setOnDataUpdateProgress, but with soft mode on, used after a tap on
     * the plot.
     */
    private void setOnDataUpdateByClickOnPlotProgress(float progress) {
        mChart.setAnimationSoftMode(true);
        mChart.setAnimationPhaseYAndRedraw(progress);
    }

    /**
     * Formats point labels: only the selected entry gets text, every other entry gets an empty
     * string and so shows nothing.
     */
    private IValueFormatter mIValueFormatter = new IValueFormatter() {
        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler,
                                        Paint textPaint, Paint backgroundPaint) {
            textPaint.setTypeface(FontUtils.get("fonts/proximanova_regular.ttf", getContext()));

            backgroundPaint.setColor(mFormattedValueBackgroundColor);

            // The cast relies on assign() storing a StatisticsChartValue as the data of every
            // entry.
            StatisticsChartValue statisticsChartValue = (StatisticsChartValue) entry.getData();
            if (statisticsChartValue.isSelected()) {
                return statisticsChartValue.getLabel();
            } else {
                return "";
            }
        }

        @Override
        public String getExtraFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler,
                                             Paint textPaint) {
            // Extra text is drawn larger than the normal value text, and only for the selected
            // entry when a listener is set.
            textPaint.setTextSize(mExtraTextSize);

            StatisticsChartValue statisticsChartValue = (StatisticsChartValue) entry.getData();
            if (statisticsChartValue.isSelected() && mStatisticsChartListener != null) {
                return mStatisticsChartListener.getFormattedExtraValue(statisticsChartValue.getValue());
            } else {
                return "";
            }
        }
    };

    /**
     * Colors and names the X axis labels; each float position is truncated to an int index into
     * mXAxis.
     */
    private IAxisValueFormatter mIAxisValueFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axisBase, Paint paint, Drawable[] drawable) {
            String label = null;
            int index = (int) value;
            // Paint and drawable may be null when only the label text is needed; then colors are
            // left alone.
            if (paint != null && drawable != null) {
                boolean selected = mSelectedItemIndex == index;
                // Color precedence is current, then after-current, then selected, then normal, so
                // a selected current period shows the current color.
                if (isCurrentPeriod(value)) {
                    paint.setColor(mAxisTextCurrentColor);
                } else if (isAfterCurrentPeriod(value)) {
                    paint.setColor(mAxisTextAfterCurrentColor);
                } else if (selected) {
                    paint.setColor(mAxisTextSelectedColor);
                } else {
                    paint.setColor(mAxisTextNormalColor);
                }
                // Clears any icon slot so axis labels never draw an icon.
                drawable[0] = null;
            }
            // Positions outside the label list, such as -1 or size, yield an empty label.
            if (mXAxis == null || index <= -1 || index >= mXAxis.size()) {
                label = "";
            } else {
                label = mXAxis.get(index);
            }
            return label;
        }

        @Override
        public boolean isSelected(float value) {
            int index = (int) value;
            return mSelectedItemIndex == index;
        }

        @Override
        public boolean isCurrentPeriod(float value) {
            int index = (int) value;
            // Current period exists only when there are more labels than values; example: 12
            // labels and 9 values make index 8 current.
            return mXAxis.size() > mStatisticsChartLine.getValues().size() && index == mStatisticsChartLine.getValues().size() - 1;
        }

        @Override
        public boolean isAfterCurrentPeriod(float value) {
            int index = (int) value;
            // With 12 labels and 9 values, indexes 9 to 11 count as after the current period.
            return mXAxis.size() > mStatisticsChartLine.getValues().size() && index > mStatisticsChartLine.getValues().size() - 1;
        }
    };

    /**
     * A tap reports the tapped X index and the currently selected index to the listener; without a
     * listener the tap is ignored and no flag is set.
     */
    private OnChartValueSelectedListener mOnChartValueSelectedListener = new OnChartValueSelectedListener() {
        @Override
        public void onValueSelected(Entry entry, Highlight highlight) {
            if (StatisticsChartView.this.mStatisticsChartListener != null) {
                StatisticsChartView.this.mValueOnPlotSelected = true;
                StatisticsChartView.this.mStatisticsChartListener.onValueOnPlotSelected((int) entry.getX(), StatisticsChartView.this.mSelectedItemIndex);
            }
        }

        @Override
        public void onNothingSelected() {

        }
    };

    /**
     * Supplies the extra text above the selected point and receives taps on the plot.
     */
    public interface StatisticsChartListener {

        /**
         * Called to receive the converted extra value, which is displayed above the selected value on the chart.
         *
         * @param value value of the selected plot
         * @return text to display
         */
        String getFormattedExtraValue(double value);

        /**
         * Called when a value on the plot is selected.
         */
        void onValueOnPlotSelected(int xIndex, int selectedItemIndex);
    }
}
