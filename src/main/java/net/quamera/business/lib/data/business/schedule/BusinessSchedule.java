/*
 * Holds a business calendar that Gson fills: a list of per-day time schedules and a list of closed
 * dates kept as plain strings. The getters hand out the stored lists themselves, so changes made
 * through them change this object.
 */
package net.quamera.business.lib.data.business.schedule;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BusinessSchedule implements Serializable {

    @SerializedName("schedule")
    private ArrayList<BusinessTimeSchedule> mSchedule;

    @SerializedName("closed_dates")
    private ArrayList<String> mClosedDates;

    /*
     * Getters
     */
    public ArrayList<BusinessTimeSchedule> getSchedule() {
        return mSchedule;
    }

    public ArrayList<String> getClosedDates() {
        return mClosedDates;
    }
}
