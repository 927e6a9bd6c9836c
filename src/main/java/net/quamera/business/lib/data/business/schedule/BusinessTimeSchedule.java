/*
 * Describes one dated day of a schedule as read from JSON. It holds two lists of hour ranges
 * (opening_hours and hours), the time offs for that day, and two duration totals.
 */
package net.quamera.business.lib.data.business.schedule;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import net.quamera.business.lib.data.business.HoursWithoutDay;

public class BusinessTimeSchedule implements Serializable {

    @SerializedName("date")
    private String date;

    @SerializedName("opening_hours")
    private ArrayList<HoursWithoutDay> openingHours;

    @SerializedName("hours")
    private ArrayList<HoursWithoutDay> hours;

    /**
     * These fields are plain ints, so a missing scheduled_duration or duration key reads as 0
     * rather than null.
     */
    @SerializedName("scheduled_duration")
    private int scheduledDuration;

    @SerializedName("duration")
    private int duration;

    @SerializedName("time_offs")
    private ArrayList<ShiftResourceTimeOff> timeOffs;

    /*
     * Getters
     */
    public String getDate() {
        return date;
    }

    public ArrayList<HoursWithoutDay> getOpeningHours() {
        return openingHours;
    }

    public ArrayList<HoursWithoutDay> getHours() {
        return hours;
    }

    public int getDuration() {
        return duration;
    }

    public ArrayList<ShiftResourceTimeOff> getTimeOffs() {
        return timeOffs;
    }

    public int getScheduledDuration() {
        return scheduledDuration;
    }
}
