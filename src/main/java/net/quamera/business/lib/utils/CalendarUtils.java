/*
 * Static helpers that shift the current time by the business's stored offset and convert dates and
 * periods between Calendar or Integer values and the yyyy-MM-dd and enum-name strings the API
 * uses. Each converter returns null when given null.
 */
package net.quamera.business.lib.utils;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import net.quamera.business.lib.data.TimePeriod;
import net.quamera.business.lib.data.AppPreferences;

public class CalendarUtils {

    private static final String DATE_FORMAT = "yyyy-MM-dd";

    /**
     * Adds the offset from AppPreferences, in milliseconds, to the device's current time; for
     * example, an offset of 3600000 moves the result one hour ahead. Only the instant changes, not
     * the calendar's time zone.
     */
    public static Calendar getCalendarInstance(Context context) {
        Calendar calendar = Calendar.getInstance();
        int timeDifference = new AppPreferences(context).getBusinessHomeTimeDifference();
        calendar.add(Calendar.MILLISECOND, timeDifference);
        return calendar;
    }

    public static Calendar getCalendarInstanceWithMinimalDaysInWeek(Context context) {
        Calendar calendar = getCalendarInstance(context);
        // With a minimum of 1, the week holding the first day of the year counts as week 1,
        // however few of its days fall in that year.
        calendar.setMinimalDaysInFirstWeek(1);
        return calendar;
    }

    public static String formatCalendarPeriodToApiCall(Integer period) {
        return period == null ? null : TimePeriod.fromCalendarPeriod(period).name();
    }

    public static Integer formatApiCallToCalendarPeriod(String period) {
        // Enum.valueOf throws IllegalArgumentException for a name that matches no TimePeriod
        // constant.
        return period == null ? null : TimePeriod.valueOf(period).getPeriodType();
    }

    public static String formatCalendarForApiString(Calendar calendar) {
        if (calendar == null) {
            return null;
        }
        // Locale.US keeps ASCII digits whatever the device locale; the time of day is dropped.
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(calendar.getTime());
    }

    public static Calendar formatApiStringToCalendar(String date) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        // Uses a plain Calendar.getInstance, so unlike getCalendarInstance no business offset is
        // applied; the parsed day starts at midnight in the default time zone.
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(sdf.parse(date));
        } catch (ParseException e) {
            // Text that cannot be parsed yields null rather than an exception.
            return null;
        }
        return calendar;
    }

}
