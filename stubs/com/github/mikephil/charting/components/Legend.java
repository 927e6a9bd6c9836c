// Stand-in for MPAndroidChart (not served by the registry; see charts/LineChart.java).
package com.github.mikephil.charting.components;

/** The legend; the stand-in draws none, so only whether it is enabled is kept. */
public class Legend extends ComponentBase {
}
