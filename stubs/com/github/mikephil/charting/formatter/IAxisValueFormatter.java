// Stand-in for MPAndroidChart (not served by the registry; see charts/LineChart.java).
package com.github.mikephil.charting.formatter;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Gives an axis label for a value. It may restyle the label's paint and set drawable[0] to an icon drawn
 * above the label; it also tells which values are the selected, the current or a later period.
 */
public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis, Paint paint, Drawable[] drawable);

    boolean isSelected(float value);

    boolean isCurrentPeriod(float value);

    boolean isAfterCurrentPeriod(float value);
}
