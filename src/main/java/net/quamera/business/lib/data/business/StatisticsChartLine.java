/*
 * One chart series: a list of doubles read from values_range and the plotted points as
 * StatisticsChartValue items, both set by Gson and returned unchanged by the getters.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StatisticsChartLine implements Serializable {
    @SerializedName("values_range")
    private List<Double> mValuesRange;

    @SerializedName("values")
    private List<StatisticsChartValue> mValues;

    public List<Double> getValuesRange() {
        return mValuesRange;
    }

    public List<StatisticsChartValue> getValues() {
        return mValues;
    }
}
