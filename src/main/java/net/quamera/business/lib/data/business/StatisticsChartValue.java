/*
 * One chart point with a numeric value, a label and a selected flag, all filled by Gson; value and
 * selected read as 0 and false when their keys are absent.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StatisticsChartValue implements Serializable {
    @SerializedName("value")
    private double mValue;

    @SerializedName("label")
    private String mLabel;

    @SerializedName("selected")
    private boolean mSelected;

    public boolean isSelected() {
        return mSelected;
    }

    public double getValue() {
        return mValue;
    }

    public String getLabel() {
        return mLabel;
    }
}
