// Stand-in for MPAndroidChart (not served by the registry; see charts/LineChart.java).
package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * The horizontal axis. A grid line gets the selected, current-period or after-current-period colour when
 * the value formatter says its value is one.
 */
public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM }

    private XAxisPosition mPosition = XAxisPosition.TOP;
    private int mGridSelectedColor = Color.DKGRAY;
    private int mGridCurrentColor = Color.RED;
    private int mGridAfterCurrentColor = Color.LTGRAY;

    public XAxisPosition getPosition() { return mPosition; }
    public void setPosition(XAxisPosition position) { mPosition = position; }
    public int getGridSelectedColor() { return mGridSelectedColor; }
    public void setGridSelectedColor(int color) { mGridSelectedColor = color; }
    public int getGridCurrentColor() { return mGridCurrentColor; }
    public void setGridCurrentColor(int color) { mGridCurrentColor = color; }
    public int getGridAfterCurrentColor() { return mGridAfterCurrentColor; }
    public void setGridAfterCurrentColor(int color) { mGridAfterCurrentColor = color; }

    /** The grid colour for a label value. */
    public int getGridColorFor(float value) {
        if (mValueFormatter.isCurrentPeriod(value)) return mGridCurrentColor;
        if (mValueFormatter.isAfterCurrentPeriod(value)) return mGridAfterCurrentColor;
        if (mValueFormatter.isSelected(value)) return mGridSelectedColor;
        return mGridColor;
    }
}
