/*
 * Pairs each period with its java.util.Calendar field constant, so that getPeriodType can be
 * passed straight to Calendar.add or Calendar.get.
 */
package net.quamera.business.lib.data;

import java.util.Calendar;

/**
 * Enum representing calendar time periods: viz. YEAR, MONTH, WEEK and DAY.
 */
public enum TimePeriod {

    YEAR(Calendar.YEAR),
    MONTH(Calendar.MONTH),
    WEEK(Calendar.WEEK_OF_YEAR),
    DAY(Calendar.DAY_OF_MONTH);

    private int mCalendarPeriod;

    TimePeriod(Integer calendarPeriod) {
        this.mCalendarPeriod = calendarPeriod;
    }

    public int getPeriodType() {
        return mCalendarPeriod;
    }

    /**
     * Scans every constant for the matching Calendar field. A value that matches none of them,
     * such as Calendar.HOUR, leaves result null and throws IllegalArgumentException.
     */
    public static TimePeriod fromCalendarPeriod(int calendarPeriod) {
        TimePeriod result = null;
        for (TimePeriod timePeriod : values()) {
            if (timePeriod.getPeriodType() == calendarPeriod) {
                result = timePeriod;
            }
        }
        if (result == null) {
            throw new IllegalArgumentException();
        }

        return result;
    }
}
