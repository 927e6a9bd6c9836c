// Stand-in for MPAndroidChart (not served by the registry; see charts/LineChart.java).
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws the x axis: its line, its grid lines and its labels (each through drawLabel, which subclasses may
 * override, with the icon the formatter gives drawn above the label).
 */
public class XAxisRenderer {
    protected final ViewPortHandler mViewPortHandler;
    protected final XAxis mXAxis;
    protected final Transformer mTrans;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mAxisLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
        mGridPaint.setStyle(Paint.Style.STROKE);
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
    }

    public void renderGridLines(Canvas c) {
        // Unlike MPAndroidChart, grid lines are not clipped to the content area here.
        if (!mXAxis.isDrawGridLinesEnabled() || !mXAxis.isEnabled()) return;
        mGridPaint.setStrokeWidth(Utils.convertDpToPixel(mXAxis.getGridLineWidth()));
        mGridPaint.setPathEffect(mXAxis.getGridDashPathEffect());
        Path path = new Path();
        for (float value : mXAxis.getLabelValues()) {
            float x = mTrans.xToPixel(value);
            mGridPaint.setColor(mXAxis.getGridColorFor(value));
            path.reset();
            path.moveTo(x, mViewPortHandler.contentTop());
            path.lineTo(x, mViewPortHandler.contentBottom());
            c.drawPath(path, mGridPaint);
        }
    }

    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isDrawAxisLineEnabled() || !mXAxis.isEnabled()) return;
        mAxisLinePaint.setColor(mXAxis.getAxisLineColor());
        mAxisLinePaint.setStrokeWidth(Utils.convertDpToPixel(mXAxis.getAxisLineWidth()));
        float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? mViewPortHandler.contentBottom() : mViewPortHandler.contentTop();
        c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mAxisLinePaint);
    }

    public void renderAxisLabels(Canvas c) {
        // Only the enabled flag is checked; MPAndroidChart also skips the labels when label
        // drawing is turned off on the axis.
        if (!mXAxis.isEnabled()) return;
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float offset = Utils.convertDpToPixel(mXAxis.getYOffset());
        float y = bottom ? mViewPortHandler.contentBottom() + offset : mViewPortHandler.contentTop() - offset;
        MPPointF anchor = new MPPointF(0.5f, bottom ? 0f : 1f);
        for (float value : mXAxis.getLabelValues()) {
            mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
            mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
            mAxisLabelPaint.setColor(mXAxis.getTextColor());
            Drawable[] icon = new Drawable[1];
            String label = mXAxis.getValueFormatter().getFormattedValue(value, mXAxis, mAxisLabelPaint, icon);
            float x = mTrans.xToPixel(value);
            drawLabel(c, label == null ? "" : label, x, y, anchor, 0f);
            // MPAndroidChart's formatter gives no icon; one put in icon[0] is drawn at its
            // intrinsic size, centred on x, just inside the content area at the axis edge.
            if (icon[0] != null) {
                int w = icon[0].getIntrinsicWidth(), h = icon[0].getIntrinsicHeight();
                int top = (int) (bottom ? mViewPortHandler.contentBottom() - h : mViewPortHandler.contentTop());
                icon[0].setBounds((int) x - w / 2, top, (int) x + w - w / 2, top + h);
                icon[0].draw(c);
            }
        }
    }

    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
    }
}
