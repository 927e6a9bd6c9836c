// Stand-in for MPAndroidChart (not served by the registry; see charts/LineChart.java).
package com.github.mikephil.charting.components;

/** A vertical axis; spaceTop and spaceBottom are the percent of the data's range added above and below it. */
public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency mDependency;
    private float mSpaceTop = 10f;
    private float mSpaceBottom = 10f;

    public YAxis(AxisDependency dependency) {
        mDependency = dependency;
    }

    public AxisDependency getAxisDependency() { return mDependency; }
    public float getSpaceTop() { return mSpaceTop; }
    public void setSpaceTop(float percent) { mSpaceTop = percent; }
    public float getSpaceBottom() { return mSpaceBottom; }
    public void setSpaceBottom(float percent) { mSpaceBottom = percent; }

    @Override
    public void calculate(float dataMin, float dataMax, float spaceMin, float spaceMax) {
        float range = Math.abs(dataMax - dataMin);
        if (range == 0f) range = Math.max(Math.abs(dataMax), 1f);
        super.calculate(dataMin, dataMax, range * mSpaceBottom / 100f, range * mSpaceTop / 100f);
    }
}
