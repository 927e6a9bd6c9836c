// Stand-in for MPAndroidChart (not served by the registry; see charts/LineChart.java).
package com.github.mikephil.charting.formatter;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.components.AxisBase;

/** An axis formatter that only turns a value into text; no value is selected or a period. */
public abstract class ValueFormatter implements IAxisValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis, Paint paint, Drawable[] drawable) {
        return getFormattedValue(value);
    }

    @Override
    public boolean isSelected(float value) { return false; }

    @Override
    public boolean isCurrentPeriod(float value) { return false; }

    @Override
    public boolean isAfterCurrentPeriod(float value) { return false; }
}
