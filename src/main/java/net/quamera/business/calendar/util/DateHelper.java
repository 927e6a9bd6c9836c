/*
 * Static date arithmetic for the schedule: placing and clamping event times within a day, finding
 * week and month display ranges, and comparing or measuring times. Calendar arguments are cloned
 * before any change, so the caller's objects stay untouched. Date arguments are read through newly
 * created calendars.
 */
package net.quamera.business.calendar.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.quamera.business.calendar.constant.DateConstants;
import net.quamera.business.calendar.schedule.data.ScheduleMode;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.DateUtils;

public class DateHelper {

    /**
     * Minimum event length in minutes, enforced by getEndDateMin30Min.
     */
    public static final int GAP_TIME_DURATION = 30;

    /**
     * Seconds and milliseconds are set to zero so the result falls exactly on the minute; the date
     * fields are kept.
     */
    public static Date setHourAndMinutes(Date date, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Centres an event of duration minutes on hours:minutes and keeps it inside the day. With
     * 10:00 and 60 the start is 9:30 and the last minute is 10:29, so 9:30 is returned. With 00:10
     * the start would fall on the previous day, so 00:00 is returned. With 23:50 the end would
     * cross midnight, so 23:00 is returned. Seconds and milliseconds are kept from currentDate.
     */
    public static Date getDateForNewEvent(Context context, Date currentDate, int hours, int minutes, int duration) {
        Calendar newDate = CalendarUtils.getCalendarInstance();
        newDate.setTime(currentDate);
        newDate.set(Calendar.HOUR_OF_DAY, hours);
        newDate.set(Calendar.MINUTE, minutes);

        Calendar tempStart = (Calendar) newDate.clone();
        // Integer division, so an odd duration such as 45 moves the start back 22 minutes.
        tempStart.add(Calendar.MINUTE, -duration / 2);

        if (DateUtils.isSameDay(newDate, tempStart)) {
            Calendar tempEnd = (Calendar) tempStart.clone();
            // Using duration - 1 tests the last minute the event occupies, so an event that ends
            // exactly at midnight still counts as same-day.
            tempEnd.add(Calendar.MINUTE, duration - 1);

            if (DateUtils.isSameDay(tempStart, tempEnd)) {
                return tempStart.getTime();
            } else {
                newDate.set(Calendar.HOUR_OF_DAY, 23);
                newDate.set(Calendar.MINUTE, 0);
            }
        } else {
            newDate.set(Calendar.HOUR_OF_DAY, 0);
            newDate.set(Calendar.MINUTE, 0);
        }
        return newDate.getTime();
    }

    /**
     * Returns [start, end]. MONTH starts at the week containing the 1st and ends 42 days later.
     * WEEK starts at the week containing date and ends 6 days later. Any other mode, including
     * null, returns the week start twice.
     */
    public static List<Calendar> getCalendarStartAndEndDateForDesiredPeriod(ScheduleMode scheduleMode, Calendar date) {
        Calendar startOfPeriodTmp = (Calendar) date.clone();
        int offsetStartDate = 0;
        int offsetEndDate = 0;

        if (scheduleMode == ScheduleMode.MONTH) {
            startOfPeriodTmp.set(Calendar.DAY_OF_MONTH, 1);
            offsetEndDate = 42;
        } else if (scheduleMode == ScheduleMode.WEEK) {
            offsetEndDate = 6;
        }
        int firstDayOfWeek = startOfPeriodTmp.getFirstDayOfWeek();
        int dayOfWeek = startOfPeriodTmp.get(Calendar.DAY_OF_WEEK);

        // Days to step back to the week start, wrapping across the end of the week. With Monday
        // first (2), Wednesday (4) gives 2 and Sunday (1) gives 7 + 1 - 2 = 6.
        if (dayOfWeek != firstDayOfWeek) {
            if (dayOfWeek > firstDayOfWeek) {
                offsetStartDate = dayOfWeek - firstDayOfWeek;
            } else if (dayOfWeek < firstDayOfWeek) {
                offsetStartDate = (7 + dayOfWeek) - firstDayOfWeek;
            }
        }
        startOfPeriodTmp.add(Calendar.DAY_OF_MONTH, -offsetStartDate);

        List<Calendar> startAndEndDates = new ArrayList<>();
        startAndEndDates.add((Calendar) startOfPeriodTmp.clone());
        startOfPeriodTmp.add(Calendar.DAY_OF_MONTH, offsetEndDate);
        startAndEndDates.add((Calendar) startOfPeriodTmp.clone());

        return startAndEndDates;
    }

    /**
     * Returns the same [start, start + 6 days] pair as the WEEK case above, but moves by setting
     * the DAY_OF_WEEK field; the time of day is kept from date.
     */
    public static List<Calendar> getWeekDates(Calendar date) {
        Calendar startOfPeriodTmp = (Calendar) date.clone();

        int offsetEndDate = 6;
        startOfPeriodTmp.set(Calendar.DAY_OF_WEEK, startOfPeriodTmp.getFirstDayOfWeek());

        List<Calendar> startAndEndDates = new ArrayList<>();
        startAndEndDates.add((Calendar) startOfPeriodTmp.clone());
        startOfPeriodTmp.add(Calendar.DAY_OF_MONTH, offsetEndDate);
        startAndEndDates.add((Calendar) startOfPeriodTmp.clone());

        return startAndEndDates;
    }

    /**
     * Returns null for null input. Otherwise steps back one day at a time, at most six steps, to
     * 00:00:00, then spans to 23:59:59 six days later. Milliseconds carry over from date.
     */
    public static Calendar[] getFirstAndLastDayOfWeek(Calendar date) {
        if (date == null) {
            return null;
        }

        Calendar f = (Calendar) date.clone();
        Calendar l = null;

        while (f.get(Calendar.DAY_OF_WEEK) != f.getFirstDayOfWeek()) {
            f.add(Calendar.DAY_OF_MONTH, -1);
        }

        f.set(Calendar.HOUR_OF_DAY, 0);
        f.set(Calendar.MINUTE, 0);
        f.set(Calendar.SECOND, 0);

        l = (Calendar) f.clone();
        l.add(Calendar.DAY_OF_MONTH, DateConstants.DAYS_IN_WEEK - 1);

        l.set(Calendar.HOUR_OF_DAY, 23);
        l.set(Calendar.MINUTE, 59);
        l.set(Calendar.SECOND, 59);

        return new Calendar[]{f, l};
    }

    public static int getHourFromDate(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinuteFromDate(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.MINUTE);
    }

    /**
     * Compares hour of day only, so the day itself is ignored. True when the hours are equal, or
     * when one time falls exactly on the next hour: 10:45 with 11:00 is true, 10:45 with 11:05 is
     * false.
     */
    public static boolean areWithinTheSameHour(Date hour1, Date hour2) {
        if (getHourFromDate(hour1) == getHourFromDate(hour2)) {
            return true;
        }
        if (getHourFromDate(hour1) == getHourFromDate(hour2) - 1 && getMinuteFromDate(hour2) == 0) {
            return true;
        }
        return getHourFromDate(hour1) - 1 == getHourFromDate(hour2) && getMinuteFromDate(hour1) == 0;
    }

    /**
     * Returns -1 when start is after end and 0 for equal times. Partial minutes are truncated, so
     * 90 seconds gives 1.
     */
    public static long minutesBetween(Date start, Date end) {
        if (start.after(end)) {
            return -1;
        } else {
            long min = start.getTime();
            long max = end.getTime();

            return (max - min) / (1000 * 60);
        }
    }

    /**
     * If appointmentEnd is at most 15 minutes after date, or before it (minutesBetween gives -1),
     * returns date plus 15 minutes, capped at 23:59 on date's day. From 23:50 that gives 23:59,
     * not 00:05.
     */
    public static Date getEndDate(Date date, Date appointmentEnd) {
        long timeBetween = minutesBetween(date, appointmentEnd);
        if (timeBetween <= 15) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);

            cal.add(Calendar.MINUTE, 15);

            if (!DateUtils.isSameDay(date, cal.getTime())) {
                cal.setTime(date);
                cal.set(Calendar.HOUR_OF_DAY, 23);
                cal.set(Calendar.MINUTE, 59);
            }
            return cal.getTime();
        }
        return appointmentEnd;
    }

    /**
     * Same pattern with a 30-minute floor but no cap at the end of the day, so a start of 23:45
     * yields 00:15 the next day.
     */
    public static Date getEndDateMin30Min(Date startDate, Date endDate) {
        long timeBetween = minutesBetween(startDate, endDate);
        if (timeBetween <= GAP_TIME_DURATION) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(startDate);
            cal.add(Calendar.MINUTE, GAP_TIME_DURATION);
            return cal.getTime();
        }
        return endDate;
    }
}
