/*
 * Holds booking counts for a statistics view, which Gson fills from the keys all, canceled,
 * time_booked, no_shows and finished; callers only read them through getters.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StatisticsBookings implements Serializable {
    /**
     * Every count is a primitive int, so a key missing from the JSON reads as 0 rather than null.
     */
    @SerializedName("all")
    private int mAll;

    @SerializedName("canceled")
    private int mCanceled;

    @SerializedName("time_booked")
    private int mTimeBooked;

    @SerializedName("no_shows")
    private int mNoShows;

    @SerializedName("finished")
    private int mFinished;

    public int getCanceled() {
        return mCanceled;
    }

    public int getAll() {
        return mAll;
    }

    public int getNoShows() {
        return mNoShows;
    }

    public int getFinished() {
        return mFinished;
    }

    public int getTimeBooked() {
        return mTimeBooked;
    }
}
