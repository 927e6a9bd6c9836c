// Stand-in for MPAndroidChart (not served by the registry; see charts/LineChart.java).
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

/** One point: x, y, an optional icon drawn at it and optional data of the caller's. */
public class Entry {
    private final float x;
    private final float y;
    private final Drawable icon;
    private final Object data;

    public Entry(float x, float y) { this(x, y, null, null); }
    public Entry(float x, float y, Drawable icon) { this(x, y, icon, null); }
    public Entry(float x, float y, Drawable icon, Object data) {
        this.x = x;
        this.y = y;
        this.icon = icon;
        this.data = data;
    }

    public float getX() { return x; }
    public float getY() { return y; }
    public Drawable getIcon() { return icon; }
    public Object getData() { return data; }
}
