// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart is not served by the registry; the
// project's calls show a customised variant). A line chart that holds its data and draws it: x and y
// axes with grid lines and labels, the lines (straight or cubic), fills, icons and value texts, and
// selects the nearest entry on a tap. Dragging, scaling and zooming are not part of the stand-in.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class LineChart extends View {
    private LineData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    /**
     * The legend is only kept for configuration and is never drawn here, whereas MPAndroidChart
     * draws an enabled legend, which is the default.
     */
    private final Legend mLegend = new Legend();
    private Description mDescription = new Description();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final Transformer mLeftTransformer = new Transformer(mViewPortHandler);
    private final Transformer mRightTransformer = new Transformer(mViewPortHandler);
    private XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftTransformer);
    private OnChartValueSelectedListener mListener;
    private Highlight mHighlight;
    private boolean mHighlightPerTap = true;
    /**
     * The flags for highlight-per-drag, dragging, scaling, pinch zoom, double-tap zoom and drag
     * deceleration are only stored and nothing here reads them, whereas MPAndroidChart's touch
     * handling acts on each of them.
     */
    private boolean mHighlightPerDrag = true;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom = false;
    private boolean mDoubleTapToZoom = true;
    private boolean mDragDeceleration = true;
    private boolean mDrawBorders = false;
    private float mExtraLeftOffset = 0f;
    private float mExtraRightOffset = 0f;
    private float mPhaseY = 1f;
    private boolean mAnimationSoftMode = false;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Utils.init(context);
        mXAxis.setPosition(XAxis.XAxisPosition.TOP);
    }

    public void setData(LineData data) {
        mData = data;
        mHighlight = null;
        invalidate();
    }

    public LineData getData() { return mData; }
    public LineData getLineData() { return mData; }
    public XAxis getXAxis() { return mXAxis; }
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    public Legend getLegend() { return mLegend; }
    public Description getDescription() { return mDescription; }
    public void setDescription(Description description) { mDescription = description; }
    public ViewPortHandler getViewPortHandler() { return mViewPortHandler; }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftTransformer : mRightTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) { mXAxisRenderer = renderer; }
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) { mListener = listener; }
    public void setDragEnabled(boolean enabled) { mDragEnabled = enabled; }
    public void setScaleEnabled(boolean enabled) { mScaleEnabled = enabled; }
    public void setPinchZoom(boolean enabled) { mPinchZoom = enabled; }
    public void setDoubleTapToZoomEnabled(boolean enabled) { mDoubleTapToZoom = enabled; }
    public void setDragDecelerationEnabled(boolean enabled) { mDragDeceleration = enabled; }
    public void setHighlightPerTapEnabled(boolean enabled) { mHighlightPerTap = enabled; }
    public void setHighlightPerDragEnabled(boolean enabled) { mHighlightPerDrag = enabled; }
    public void setDrawBorders(boolean enabled) { mDrawBorders = enabled; }
    /** In dp. */
    public void setExtraLeftOffset(float offset) { mExtraLeftOffset = offset; }
    /** In dp. */
    public void setExtraRightOffset(float offset) { mExtraRightOffset = offset; }

    /** Soft mode fades the value texts and icons in with the phase; otherwise the lines grow with it. */
    public void setAnimationSoftMode(boolean soft) { mAnimationSoftMode = soft; }

    /** The animation's phase, 0 to 1. */
    public void setAnimationPhaseYAndRedraw(float phaseY) {
        mPhaseY = phaseY;
        invalidate();
    }

    public Highlight getHighlighted() { return mHighlight; }

    private boolean hasEntries() {
        return mData != null && mData.getEntryCount() > 0;
    }

    private void prepare() {
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (LineDataSet set : mData.getDataSets()) {
            if (set.getEntryCount() == 0) continue;
            xMin = Math.min(xMin, set.getXMin());
            xMax = Math.max(xMax, set.getXMax());
            yMin = Math.min(yMin, set.getYMin());
            yMax = Math.max(yMax, set.getYMax());
        }
        mXAxis.calculate(xMin, xMax, 0f, 0f);
        // Both y axes get exactly the data's range, whereas MPAndroidChart's YAxis adds 10% of the
        // range above and below the data by default.
        mAxisLeft.calculate(yMin, yMax, 0f, 0f);
        mAxisRight.calculate(yMin, yMax, 0f, 0f);

        float left = getPaddingLeft() + Utils.convertDpToPixel(mExtraLeftOffset);
        float right = getWidth() - getPaddingRight() - Utils.convertDpToPixel(mExtraRightOffset);
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        mTextPaint.setTextSize(mAxisLeft.getTextSize());
        if (mAxisLeft.isEnabled()) left += mTextPaint.measureText(label(mAxisLeft.getAxisMaximum())) + Utils.convertDpToPixel(mAxisLeft.getXOffset());
        mTextPaint.setTextSize(mAxisRight.getTextSize());
        if (mAxisRight.isEnabled()) right -= mTextPaint.measureText(label(mAxisRight.getAxisMaximum())) + Utils.convertDpToPixel(mAxisRight.getXOffset());
        float xLabels = mXAxis.isEnabled() ? mXAxis.getTextSize() * 2.5f + Utils.convertDpToPixel(mXAxis.getYOffset()) : 0f;
        if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) bottom -= xLabels; else top += xLabels;
        mViewPortHandler.setContent(left, top, Math.max(left + 1, right), Math.max(top + 1, bottom));
        mLeftTransformer.prepare(mXAxis.getAxisMinimum(), mXAxis.getAxisMaximum(), mAxisLeft.getAxisMinimum(), mAxisLeft.getAxisMaximum());
        mRightTransformer.prepare(mXAxis.getAxisMinimum(), mXAxis.getAxisMaximum(), mAxisRight.getAxisMinimum(), mAxisRight.getAxisMaximum());
    }

    private static String label(float value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format(java.util.Locale.US, "%.1f", value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data or no entries the view stays blank, whereas MPAndroidChart draws its
        // no-data text.
        if (!hasEntries()) return;
        prepare();
        mXAxisRenderer.renderGridLines(canvas);
        drawYAxis(canvas, mAxisLeft, mLeftTransformer, mViewPortHandler.contentLeft(), true);
        drawYAxis(canvas, mAxisRight, mRightTransformer, mViewPortHandler.contentRight(), false);
        List<LineDataSet> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) drawDataSet(canvas, sets.get(i));
        for (int i = 0; i < sets.size(); i++) drawValuesAndIcons(canvas, sets.get(i), i);
        drawHighlight(canvas);
        mXAxisRenderer.renderAxisLine(canvas);
        mXAxisRenderer.renderAxisLabels(canvas);
        if (mDrawBorders) {
            mLinePaint.reset();
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setColor(Color.GRAY);
            canvas.drawRect(mViewPortHandler.getContentRect(), mLinePaint);
        }
        if (mDescription != null && mDescription.isEnabled() && !mDescription.getText().isEmpty()) {
            mTextPaint.setTextSize(mDescription.getTextSize());
            mTextPaint.setColor(mDescription.getTextColor());
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), getWidth() - getPaddingRight() - Utils.convertDpToPixel(mDescription.getXOffset()),
                    getHeight() - getPaddingBottom() - Utils.convertDpToPixel(mDescription.getYOffset()), mTextPaint);
            mTextPaint.setTextAlign(Paint.Align.LEFT);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, Transformer trans, float x, boolean left) {
        if (!axis.isEnabled()) return;
        mLinePaint.reset();
        mLinePaint.setStyle(Paint.Style.STROKE);
        mTextPaint.setTypeface(axis.getTypeface());
        mTextPaint.setTextSize(axis.getTextSize());
        mTextPaint.setColor(axis.getTextColor());
        mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float offset = Utils.convertDpToPixel(axis.getXOffset());
        for (float value : axis.getLabelValues()) {
            float y = trans.yToPixel(value, 1f);
            String text = axis.getValueFormatter().getFormattedValue(value, axis, mTextPaint, new Drawable[1]);
            canvas.drawText(text == null ? label(value) : text, left ? x - offset : x + offset, y + mTextPaint.getTextSize() / 3f, mTextPaint);
            if (axis.isDrawGridLinesEnabled()) {
                mLinePaint.setColor(axis.getGridColor());
                mLinePaint.setStrokeWidth(Utils.convertDpToPixel(axis.getGridLineWidth()));
                mLinePaint.setPathEffect(axis.getGridDashPathEffect());
                canvas.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mLinePaint);
            }
        }
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        if (axis.isDrawAxisLineEnabled()) {
            mLinePaint.setPathEffect(null);
            mLinePaint.setColor(axis.getAxisLineColor());
            mLinePaint.setStrokeWidth(Utils.convertDpToPixel(axis.getAxisLineWidth()));
            canvas.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mLinePaint);
        }
    }

    private float lineY(float value) {
        return mLeftTransformer.yToPixel(value, mAnimationSoftMode ? 1f : mPhaseY);
    }

    private Path linePath(LineDataSet set) {
        List<Entry> entries = set.getEntries();
        Path path = new Path();
        for (int i = 0; i < entries.size(); i++) {
            float x = mLeftTransformer.xToPixel(entries.get(i).getX()), y = lineY(entries.get(i).getY());
            if (i == 0) {
                path.moveTo(x, y);
            } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                float px = mLeftTransformer.xToPixel(entries.get(i - 1).getX()), py = lineY(entries.get(i - 1).getY());
                float mid = (x - px) / 2f;
                path.cubicTo(px + mid, py, x - mid, y, x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        return path;
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        if (set.getEntryCount() == 0) return;
        Path path = linePath(set);
        if (set.isDrawFilledEnabled() && set.getFillDrawable() != null && set.getEntryCount() > 1) {
            Path fill = new Path(path);
            List<Entry> entries = set.getEntries();
            fill.lineTo(mLeftTransformer.xToPixel(entries.get(entries.size() - 1).getX()), mViewPortHandler.contentBottom());
            fill.lineTo(mLeftTransformer.xToPixel(entries.get(0).getX()), mViewPortHandler.contentBottom());
            fill.close();
            canvas.save();
            canvas.clipPath(fill);
            set.getFillDrawable().setBounds((int) mViewPortHandler.contentLeft(), (int) mViewPortHandler.contentTop(),
                    (int) mViewPortHandler.contentRight(), (int) mViewPortHandler.contentBottom());
            set.getFillDrawable().draw(canvas);
            canvas.restore();
        }
        mLinePaint.reset();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(set.getColor());
        mLinePaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
        mLinePaint.setPathEffect(set.getDashPathEffect());
        canvas.drawPath(path, mLinePaint);
        if (set.isDrawCirclesEnabled()) {
            mLinePaint.setStyle(Paint.Style.FILL);
            for (Entry e : set.getEntries()) {
                canvas.drawCircle(mLeftTransformer.xToPixel(e.getX()), lineY(e.getY()), Utils.convertDpToPixel(set.getCircleRadius()), mLinePaint);
            }
        }
    }

    private void drawValuesAndIcons(Canvas canvas, LineDataSet set, int index) {
        int alpha = mAnimationSoftMode ? Math.round(255 * mPhaseY) : 255;
        IValueFormatter formatter = set.getValueFormatter();
        for (Entry e : set.getEntries()) {
            float x = mLeftTransformer.xToPixel(e.getX()), y = lineY(e.getY());
            Drawable icon = e.getIcon();
            if (set.isDrawIconsEnabled() && icon != null) {
                int w = icon.getIntrinsicWidth(), h = icon.getIntrinsicHeight();
                icon.setBounds((int) x - w / 2, (int) y - h / 2, (int) x + w - w / 2, (int) y + h - h / 2);
                icon.setAlpha(alpha);
                icon.draw(canvas);
            }
            if (!set.isDrawValuesEnabled()) continue;
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
            mTextPaint.setColor(set.getValueTextColor());
            mBackgroundPaint.setColor(Color.TRANSPARENT);
            String text = formatter == null ? label(e.getY())
                    : formatter.getFormattedValue(e.getY(), e, index, mViewPortHandler, mTextPaint, mBackgroundPaint);
            float textY = y - Utils.convertDpToPixel(set.getCircleRadius()) - Utils.convertDpToPixel(4f);
            if (text != null && !text.isEmpty()) {
                float w = mTextPaint.measureText(text), pad = Utils.convertDpToPixel(4f);
                mBackgroundPaint.setAlpha(Math.min(alpha, mBackgroundPaint.getAlpha()));
                canvas.drawRect(x - w / 2 - pad, textY - mTextPaint.getTextSize() - pad / 2, x + w / 2 + pad, textY + pad, mBackgroundPaint);
                mTextPaint.setAlpha(alpha);
                canvas.drawText(text, x, textY, mTextPaint);
                textY -= mTextPaint.getTextSize() + 2 * pad;
            }
            if (formatter != null) {
                String extra = formatter.getExtraFormattedValue(e.getY(), e, index, mViewPortHandler, mTextPaint);
                if (extra != null && !extra.isEmpty()) {
                    mTextPaint.setAlpha(alpha);
                    canvas.drawText(extra, x, textY, mTextPaint);
                }
            }
            mTextPaint.setTextAlign(Paint.Align.LEFT);
        }
    }

    /**
     * Only a vertical line in the set's line colour is drawn, whereas MPAndroidChart uses the
     * set's highlight colour and also draws a horizontal line by default.
     */
    private void drawHighlight(Canvas canvas) {
        if (mHighlight == null || mHighlight.getDataSetIndex() >= mData.getDataSets().size()) return;
        LineDataSet set = mData.getDataSets().get(mHighlight.getDataSetIndex());
        if (!set.isHighlightIndicatorsEnabled()) return;
        float x = mLeftTransformer.xToPixel(mHighlight.getX());
        mLinePaint.reset();
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(set.getColor());
        canvas.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mLinePaint);
    }

    /** A tap selects the entry nearest to it horizontally; a tap away from every entry clears it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift of a touch counts here, as a tap; MPAndroidChart's touch listener also
        // drags and zooms.
        if (!mHighlightPerTap || !hasEntries()) return super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            prepare();
            Entry nearest = null;
            int nearestSet = -1;
            float best = Utils.convertDpToPixel(24f);
            List<LineDataSet> sets = mData.getDataSets();
            for (int i = 0; i < sets.size(); i++) {
                for (Entry e : sets.get(i).getEntries()) {
                    float distance = Math.abs(mLeftTransformer.xToPixel(e.getX()) - event.getX());
                    if (distance < best) {
                        best = distance;
                        nearest = e;
                        nearestSet = i;
                    }
                }
            }
            // A repeated tap on the highlighted entry selects it again, whereas MPAndroidChart
            // clears a highlight that is tapped a second time.
            mHighlight = nearest == null ? null : new Highlight(nearest.getX(), nearest.getY(), nearestSet);
            if (mListener != null) {
                if (nearest != null) mListener.onValueSelected(nearest, mHighlight);
                else mListener.onNothingSelected();
            }
            invalidate();
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
