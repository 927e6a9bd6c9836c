/*
 * Calendar arithmetic constants: weeks per month (6), week length and time-unit conversion
 * factors.
 */
package pl.melraro.calendar.constant;

public class DateConstants {
    public static final int WEEKS_IN_MONTH = 6;
    public static final int DAYS_IN_WEEK = 7;
    public static final int HOURS_IN_DAY = 24;
    public static final int MINUTES_IN_HOURS = 60;
    /**
     * Derived as 24 * 60 = 1440.
     */
    public static final int MINUTES_IN_DAY = HOURS_IN_DAY * MINUTES_IN_HOURS;
    public static final int SECONDS_IN_MINUTE = 60;
}
