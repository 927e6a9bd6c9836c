/*
 * Integer calendar constants used in date arithmetic.
 */
package net.quamera.business.calendar.constant;

public class DateConstants {

    public static final int MINUTES_IN_DAY = 24 * 60;
    public static final int HOURS_IN_DAY = 24;
    public static final int DAYS_IN_WEEK = 7;
    /**
     * Computed as DAYS_IN_WEEK minus one, so it equals 6.
     */
    public static final int WEEKS_IN_MONTH = DAYS_IN_WEEK - 1;
    public static final int MINUTES_IN_HOURS = 60;
    public static final int SECONDS_IN_MINUTE = 60;
}
