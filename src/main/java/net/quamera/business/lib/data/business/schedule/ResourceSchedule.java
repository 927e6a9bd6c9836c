/*
 * Pairs one resource with its list of dated day schedules, as read from JSON, and adds week and
 * month duration totals.
 */
package net.quamera.business.lib.data.business.schedule;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import net.quamera.business.lib.data.resources.Resource;

public class ResourceSchedule implements Serializable {

    @SerializedName("resource")
    private Resource mResource;

    @SerializedName("schedule")
    private ArrayList<BusinessTimeSchedule> mSchedule;

    /**
     * Being ints, both totals read as 0 when the JSON leaves them out.
     */
    @SerializedName("week_duration")
    private int mWeekDuration;

    @SerializedName("month_duration")
    private int mMonthDuration;

    /*
     * Getters
     */
    public Resource getResource() {
        return mResource;
    }

    public ArrayList<BusinessTimeSchedule> getSchedule() {
        return mSchedule;
    }

    public int getWeekDuration() {
        return mWeekDuration;
    }

    public int getMonthDuration() {
        return mMonthDuration;
    }
}
