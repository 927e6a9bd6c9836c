// Stand-in for MPAndroidChart (not served by the registry; see charts/LineChart.java).
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The lines of a chart. */
public class LineData {
    private final List<LineDataSet> dataSets;

    public LineData(LineDataSet... dataSets) { this(Arrays.asList(dataSets)); }
    public LineData(List<LineDataSet> dataSets) { this.dataSets = new ArrayList<>(dataSets); }

    public List<LineDataSet> getDataSets() { return dataSets; }
    public void addDataSet(LineDataSet dataSet) { dataSets.add(dataSet); }

    public int getEntryCount() {
        int count = 0;
        for (LineDataSet set : dataSets) count += set.getEntryCount();
        return count;
    }
}
