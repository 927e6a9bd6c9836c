// Stand-in for MPAndroidChart (not served by the registry; see charts/LineChart.java).
package com.github.mikephil.charting.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/** Needs init(context) before dp values are turned into pixels; until then 1 dp is 1 pixel. */
public final class Utils {
    private static DisplayMetrics metrics;
    private static final Rect bounds = new Rect();
    private static final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();

    private Utils() {
    }

    public static void init(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    public static float convertDpToPixel(float dp) {
        return metrics == null ? dp : dp * metrics.density;
    }

    /** Draws text so that the anchor's part of it lies at (x, y), turned by angleDegrees about that point. */
    public static void drawXAxisValue(Canvas c, String text, float x, float y, Paint paint, MPPointF anchor, float angleDegrees) {
        Paint.Align savedAlign = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.LEFT);
        paint.getTextBounds(text, 0, text.length(), bounds);
        paint.getFontMetrics(fontMetrics);
        float lineHeight = fontMetrics.descent - fontMetrics.ascent;
        float drawX = -bounds.width() * anchor.x - bounds.left;
        float drawY = -fontMetrics.ascent - lineHeight * anchor.y;
        c.save();
        c.translate(x, y);
        if (angleDegrees != 0f) c.rotate(angleDegrees);
        c.drawText(text, drawX, drawY, paint);
        c.restore();
        paint.setTextAlign(savedAlign);
    }
}
