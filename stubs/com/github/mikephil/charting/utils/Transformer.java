// Stand-in for MPAndroidChart (not served by the registry; see charts/LineChart.java).
package com.github.mikephil.charting.utils;

/** Turns values into pixels of the content area, for the ranges of the axis it belongs to. */
public class Transformer {
    private final ViewPortHandler viewPortHandler;
    private float xMin = 0f, xMax = 1f, yMin = 0f, yMax = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    public void prepare(float xMin, float xMax, float yMin, float yMax) {
        this.xMin = xMin;
        this.xMax = xMax;
        this.yMin = yMin;
        this.yMax = yMax;
    }

    public float xToPixel(float x) {
        return viewPortHandler.contentLeft() + (x - xMin) / (xMax - xMin) * viewPortHandler.getContentRect().width();
    }

    /** phaseY scales the value towards the axis minimum (0 = collapsed, 1 = full height). */
    public float yToPixel(float y, float phaseY) {
        float scaled = yMin + (y - yMin) * phaseY;
        return viewPortHandler.contentBottom() - (scaled - yMin) / (yMax - yMin) * viewPortHandler.getContentRect().height();
    }
}
