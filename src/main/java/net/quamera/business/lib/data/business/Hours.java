/*
 * Adds a day of the week to the opening hours held by HoursWithoutDay, and defines ordering,
 * equality, hashing, cloning and a readable form over the day plus the hours. compareTo orders by
 * day first and falls back to compareHoursTo when the days match or either day is null. equals
 * compares the day and the start and end hours. Comparisons and equality checks against objects
 * that are not Hours are passed to HoursWithoutDay.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.quamera.business.lib.data.Day;
import net.quamera.business.lib.data.Hour;
import net.quamera.business.lib.utils.Utils;

public class Hours extends HoursWithoutDay implements Comparable, Cloneable, Serializable {

    private static final long serialVersionUID = 1947986008100034162L;

    @SerializedName("day_of_week")
    private Day mDayOfWeek;

    public Hours(Day dayOfWeek, String hourFrom, String hourTill) {
        super(hourFrom, hourTill);
        mDayOfWeek = dayOfWeek;
    }

    public Day getDayOfWeek() {
        return mDayOfWeek;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Returns a new Hours built from the same day and hour strings, without calling
        // super.clone().
        return new Hours(mDayOfWeek, mHourFrom, mHourTill);
    }

    @Override
    public int compareTo(Object another) {
        // Null or an unrelated type sorts after this one; a plain HoursWithoutDay compares by hours.
        if (!(another instanceof Hours)) return super.compareTo(another);
        Hours hours = (Hours) another;

        // When either day is null, only the hours are compared, so (null, 9-17) and (some day,
        // 9-17) compare as 0. Otherwise Day.compareTo decides, and the hours matter only when both
        // days are equal.
        return (mDayOfWeek == null || hours.mDayOfWeek == null) ? compareHoursTo(hours) : (mDayOfWeek.compareTo(hours.mDayOfWeek) == 0 ? compareHoursTo(hours) : mDayOfWeek.compareTo(hours.mDayOfWeek));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Hours) {
            Hours hours = (Hours) o;

            // Compares the day and the start and end Hour values through Utils.equals, so two
            // Hours with null days and the same times are equal.
            return Utils.equals(mDayOfWeek, hours.mDayOfWeek) && Utils.equals(getStartHour(), hours.getStartHour()) && Utils.equals(getEndHour(), hours.getEndHour());
        }

        // For arguments that are not Hours, HoursWithoutDay decides.
        return super.equals(o);
    }

    public boolean equalsHours(Hours that) {
        // Ignores the day, so identical times on two different days count as equal here.
        return compareHoursTo(that) == 0;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier hash over the day and both hour strings; each null field
        // contributes 0.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((mDayOfWeek == null) ? 0 : mDayOfWeek.hashCode());
        result = prime * result + ((mHourTill == null) ? 0 : mHourTill.hashCode());
        result = prime * result + ((mHourFrom == null) ? 0 : mHourFrom.hashCode());
        return result;
    }

    @Override
    public String toString() {
        Hour startHour = getStartHour();
        Hour endHour = getEndHour();

        // Zero-padded to two digits, so hour 9 and minute 5 give "09:05"; a missing hour prints
        // "N/A".
        final String sh = startHour != null ? String.format("%02d:%02d", startHour.getHour(), startHour.getMinute()) : "N/A";
        final String eh = endHour != null ? String.format("%02d:%02d", endHour.getHour(), endHour.getMinute()) : "N/A";

        return String.format("hours(): day[%s], start[%s], end[%s]", mDayOfWeek, sh, eh);
    }
}
