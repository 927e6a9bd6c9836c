/*
 * Span of minutes, hours, days and months filled by Gson. Each part is held separately with no
 * normalisation, so 90 minutes and 1 hour 30 minutes stay different values and compare unequal.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TimeDelta implements Serializable {

    @SerializedName("minutes")
    private int mMinutes;
    @SerializedName("hours")
    private int mHours;
    @SerializedName("months")
    private int mMonths;
    @SerializedName("days")
    private int mDays;

    public int getMinutes() {
        return mMinutes;
    }

    public int getHours() {
        return mHours;
    }

    public int getMonths() {
        return mMonths;
    }

    public int getDays() {
        return mDays;
    }

    /**
     * Takes a boxed Integer, so passing null throws NullPointerException on unboxing. There is no
     * setter for minutes.
     */
    public void setHours(Integer hours) {
        this.mHours = hours;
    }

    public void setMonths(Integer months) {
        this.mMonths = months;
    }

    public void setDays(Integer days) {
        this.mDays = days;
    }

    /**
     * True if any one part is negative, even when the others are positive. For example, 1 hour
     * with -30 minutes counts as less than zero.
     */
    public boolean isLessThanZero() {
        return mMinutes < 0 || mHours < 0 || mDays < 0 || mMonths < 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null)
            return false;

        if (o instanceof TimeDelta) {
            TimeDelta delta = (TimeDelta) o;
            // All four parts must match exactly; no conversion between units is done before
            // comparing.
            if (this.mMinutes == delta.mMinutes && this.mHours == delta.mHours
                    && this.mDays == delta.mDays && this.mMonths == delta.mMonths) {
                return true;
            }
        }

        return false;
    }
}
