// Stand-in for MPAndroidChart (not served by the registry; see charts/LineChart.java).
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * An axis: its range (fixed by setAxisMinimum/Maximum or taken from the data), its labels and grid.
 * setLabelCount(n, true) puts n labels evenly from minimum to maximum; otherwise about n labels fall on
 * multiples of the granularity (when granularity is enabled).
 */
public abstract class AxisBase extends ComponentBase {
    protected IAxisValueFormatter mValueFormatter = new ValueFormatter() {
    };
    protected int mGridColor = Color.GRAY;
    protected float mGridLineWidth = 1f;
    protected int mAxisLineColor = Color.GRAY;
    protected float mAxisLineWidth = 1f;
    protected DashPathEffect mGridDashPathEffect = null;
    protected boolean mDrawGridLines = true;
    protected boolean mDrawAxisLine = true;
    protected int mLabelCount = 6;
    protected boolean mForceLabels = false;
    protected float mGranularity = 1f;
    protected boolean mGranularityEnabled = false;
    protected Float mCustomMinimum = null;
    protected Float mCustomMaximum = null;
    public float mAxisMinimum = 0f;
    public float mAxisMaximum = 0f;

    public IAxisValueFormatter getValueFormatter() { return mValueFormatter; }
    public void setValueFormatter(IAxisValueFormatter formatter) { mValueFormatter = formatter; }
    public int getGridColor() { return mGridColor; }
    public void setGridColor(int color) { mGridColor = color; }
    public float getGridLineWidth() { return mGridLineWidth; }
    public void setGridLineWidth(float width) { mGridLineWidth = width; }
    public int getAxisLineColor() { return mAxisLineColor; }
    public void setAxisLineColor(int color) { mAxisLineColor = color; }
    public float getAxisLineWidth() { return mAxisLineWidth; }
    public void setAxisLineWidth(float width) { mAxisLineWidth = width; }
    public DashPathEffect getGridDashPathEffect() { return mGridDashPathEffect; }
    public void setGridDashedLine(DashPathEffect effect) { mGridDashPathEffect = effect; }
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }
    public boolean isDrawGridLinesEnabled() { return mDrawGridLines; }
    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }
    public boolean isDrawAxisLineEnabled() { return mDrawAxisLine; }
    public void setDrawAxisLine(boolean enabled) { mDrawAxisLine = enabled; }
    /**
     * Any count of 0 or more is kept, whereas MPAndroidChart clamps the label count to the range 2
     * to 25.
     */
    public void setLabelCount(int count, boolean force) { mLabelCount = Math.max(count, 0); mForceLabels = force; }
    public float getGranularity() { return mGranularity; }
    public void setGranularity(float granularity) { mGranularity = granularity; mGranularityEnabled = true; }
    public boolean isGranularityEnabled() { return mGranularityEnabled; }
    public void setGranularityEnabled(boolean enabled) { mGranularityEnabled = enabled; }
    public float getAxisMinimum() { return mAxisMinimum; }
    public void setAxisMinimum(float min) { mCustomMinimum = min; mAxisMinimum = min; }
    public float getAxisMaximum() { return mAxisMaximum; }
    public void setAxisMaximum(float max) { mCustomMaximum = max; mAxisMaximum = max; }

    /** Sets the range from the data's, unless fixed; spaceMin/Max are added to a range from the data. */
    public void calculate(float dataMin, float dataMax, float spaceMin, float spaceMax) {
        mAxisMinimum = mCustomMinimum != null ? mCustomMinimum : dataMin - spaceMin;
        mAxisMaximum = mCustomMaximum != null ? mCustomMaximum : dataMax + spaceMax;
        // An empty or inverted range is widened only upward, from minimum to minimum + 1, whereas
        // MPAndroidChart widens an empty range by 1 on each side.
        if (mAxisMaximum <= mAxisMinimum) mAxisMaximum = mAxisMinimum + 1f;
    }

    /** The values at which labels (and grid lines) are drawn. */
    public float[] getLabelValues() {
        if (mLabelCount == 0) return new float[0];
        float range = mAxisMaximum - mAxisMinimum;
        if (mForceLabels || mLabelCount == 1) {
            float[] values = new float[mLabelCount];
            for (int i = 0; i < mLabelCount; i++) {
                values[i] = mLabelCount == 1 ? mAxisMinimum : mAxisMinimum + i * range / (mLabelCount - 1);
            }
            return values;
        }
        // The step is the plain range split into label count − 1 parts, whereas MPAndroidChart
        // rounds its interval to a power-of-ten-based step.
        float step = range / (mLabelCount - 1);
        if (mGranularityEnabled && step < mGranularity) step = mGranularity;
        if (mGranularityEnabled) step = (float) Math.ceil(step / mGranularity) * mGranularity;
        float first = (float) Math.ceil(mAxisMinimum / step) * step;
        int n = (int) Math.floor((mAxisMaximum - first) / step) + 1;
        float[] values = new float[Math.max(n, 0)];
        for (int i = 0; i < values.length; i++) values[i] = first + i * step;
        return values;
    }
}
