/*
 * One team-performance metric: a type, a label, an is_price flag and a list of per-staffer
 * StatisticsTeamPerformanceDetails, all set by Gson and read through getters.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StatisticsTeamPerformance implements Serializable {
    @SerializedName("type")
    private String mType;

    @SerializedName("label")
    private String mLabel;

    /**
     * Read from is_price and exposed by isPrice; false when the key is missing.
     */
    @SerializedName("is_price")
    private boolean mIsPrice;

    @SerializedName("data")
    private List<StatisticsTeamPerformanceDetails> mData;

    public String getType() {
        return mType;
    }

    public String getLabel() {
        return mLabel;
    }

    public boolean isPrice() {
        return mIsPrice;
    }

    public List<StatisticsTeamPerformanceDetails> getData() {
        return mData;
    }
}
