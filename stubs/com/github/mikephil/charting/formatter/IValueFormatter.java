// Stand-in for MPAndroidChart (not served by the registry; see charts/LineChart.java).
package com.github.mikephil.charting.formatter;

import android.graphics.Paint;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Gives the text drawn above an entry (on a background drawn with backgroundPaint when the text isn't
 * empty) and an extra text drawn above that; both paints may be restyled.
 */
public interface IValueFormatter {
    String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler,
                             Paint textPaint, Paint backgroundPaint);

    String getExtraFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler,
                                  Paint textPaint);
}
