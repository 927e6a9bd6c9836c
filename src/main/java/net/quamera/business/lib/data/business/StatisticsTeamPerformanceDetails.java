/*
 * One staffer's entry in a team-performance metric, which Gson reads as the staffer (a
 * BookingResource), an int value and an int progress.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StatisticsTeamPerformanceDetails implements Serializable {
    /**
     * Null when the JSON has no staffer object.
     */
    @SerializedName("staffer")
    private BookingResource mStaffer;

    @SerializedName("value")
    private int mValue;

    @SerializedName("progress")
    private int mProgress;

    public int getProgress() {
        return mProgress;
    }

    public BookingResource getStaffer() {
        return mStaffer;
    }

    public int getValue() {
        return mValue;
    }
}
