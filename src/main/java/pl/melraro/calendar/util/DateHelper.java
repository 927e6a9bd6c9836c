/*
 * Static date helpers for a schedule: placing a new event inside one day, finding the span a month
 * or week grid shows, comparing calendars by day, month or week, enforcing a minimum event length
 * and formatting times. The Calendar comparisons return false when either argument is null and
 * read fields using each calendar's own time zone and first day of week, while the Date overloads
 * convert through Calendar.getInstance() in the default zone. getEndDate and getEndDateMin30Min
 * depend on minutesBetween returning -1 when the dates are reversed, so a reversed pair is also
 * extended.
 */
package pl.melraro.calendar.util;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.quamera.business.lib.utils.CalendarUtils;

import pl.melraro.calendar.schedule.data.ScheduleMode;

public class DateHelper {
    public static final int GAP_TIME_DURATION = 30;

    public static Date setHourAndMinutes(Date date, int hour, int minutes) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minutes);
        // Clearing seconds and milliseconds makes two results for the same hour and minute compare
        // equal.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTime();
    }

    /**
     * Centres an event of addTime minutes on hour:minutes and clamps it to that day. At 10:00 with
     * 60 it returns 09:30. At 00:10 the start would fall back to the previous day, so it returns
     * 00:00. At 23:50 the event would end after midnight, so it returns 23:00. Seconds and
     * milliseconds are taken from date.
     */
    public static Date getDateForNewEvent(Context context, Date date, int hour, int minutes, int addTime) {
        Calendar startCalendar = CalendarUtils.getCalendarInstance(context);
        startCalendar.setTime(date);
        startCalendar.set(Calendar.HOUR_OF_DAY, hour);
        startCalendar.set(Calendar.MINUTE, minutes);

        Calendar resultCalendar = (Calendar) startCalendar.clone();
        resultCalendar.add(Calendar.MINUTE, -(addTime / 2));

        if(isSameDay(startCalendar, resultCalendar)) {
            Calendar temp = (Calendar) resultCalendar.clone();
            // Subtracting one minute lets an event that ends exactly at midnight pass: 23:00 plus
            // 59 minutes is still the same day.
            temp.add(Calendar.MINUTE, addTime - 1); // the event must end on the same day
            if(isSameDay(resultCalendar, temp)) {
                return resultCalendar.getTime();
            } else {
                startCalendar.set(Calendar.HOUR_OF_DAY, 23);
                startCalendar.set(Calendar.MINUTE, 0);
                return startCalendar.getTime();
            }
        } else {
            startCalendar.set(Calendar.HOUR_OF_DAY, 0);
            startCalendar.set(Calendar.MINUTE, 0);
            return startCalendar.getTime();
        }
    }

    /**
     * Returns the start of the grid, which is the first weekday on or before currentDate (in MONTH
     * mode, on or before the 1st), and a second calendar 42 days later for MONTH, 7 days later for
     * WEEK, or 0 days later otherwise. The end is the day after the last cell. The time of day is
     * kept from currentDate.
     */
    public static List<Calendar> getCalendarStartAndEndDateForDesiredPeriod(ScheduleMode mode, Calendar currentDate) {
        int addDays = 0;
        Calendar startCalendar = (Calendar) currentDate.clone();

        if (mode == ScheduleMode.MONTH) {
            startCalendar.set(Calendar.DAY_OF_MONTH, 1);
            // Six rows of seven days cover any month, whatever weekday it starts on and whatever
            // its length.
            addDays = 42; // 7 * 6 days
        } else if (mode == ScheduleMode.WEEK) {
            addDays = 7;
        }

        // move back to the first day of the week

        int currentWeekDay = startCalendar.get(Calendar.DAY_OF_WEEK);
        int monthWeekDayStart = startCalendar.getFirstDayOfWeek();
        int trimDays = 0;

        if (currentWeekDay != monthWeekDayStart) {

            if (currentWeekDay > monthWeekDayStart) {
                trimDays = currentWeekDay - monthWeekDayStart;
            } else if (currentWeekDay < monthWeekDayStart) {
                // This wraps around the week. With Monday (2) as the first day and a Sunday (1)
                // start, trimDays = 7 + 1 - 2 = 6.
                trimDays = 7 + currentWeekDay - monthWeekDayStart;
            }
        }

        startCalendar.add(Calendar.DAY_OF_MONTH, -trimDays);
        List<Calendar> calendarList = new ArrayList<>();
        // The first entry is a clone, so the later add does not move it.
        calendarList.add((Calendar) startCalendar.clone());
        startCalendar.add(Calendar.DAY_OF_MONTH, addDays);
        calendarList.add((Calendar) startCalendar.clone());
        return calendarList;
    }

    /**
     * Unlike the method above, the second entry here is the week's last day (start + 6), not the
     * day after it. The start comes from setting DAY_OF_WEEK within the calendar's current week.
     */
    public static List<Calendar> getWeekDates(Calendar currentDate) {
        Calendar startCalendar = (Calendar) currentDate.clone();
        startCalendar.set(Calendar.DAY_OF_WEEK, startCalendar.getFirstDayOfWeek());
        List<Calendar> calendarList = new ArrayList<>();
        calendarList.add((Calendar) startCalendar.clone());
        startCalendar.add(Calendar.DAY_OF_MONTH, 6);
        calendarList.add((Calendar) startCalendar.clone());
        return calendarList;
    }

    public static boolean isSameMonth(Calendar first, Calendar second) {
        if (first == null || second == null) {
            return false;
        }

        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.MONTH) == second.get(Calendar.MONTH);
    }

    /**
     * Steps back one day at a time, at most six steps, until the calendar's first day of week, and
     * returns that day at 00:00:00 and the day six later at 23:59:59. Milliseconds are kept from
     * today. A null argument returns null.
     */
    public static Calendar[] getFirstAndLastDayOfWeek(Calendar today) {
        if (today == null) {
            return null;
        }
        Calendar[] days = new Calendar[2];
        days[0] = (Calendar) today.clone();

        while (days[0].get(Calendar.DAY_OF_WEEK) != days[0].getFirstDayOfWeek()) {
            days[0].add(Calendar.DATE, -1);
        }

        days[0].set(Calendar.HOUR_OF_DAY, 0);
        days[0].set(Calendar.MINUTE, 0);
        days[0].set(Calendar.SECOND, 0);
        days[1] = (Calendar) days[0].clone();
        days[1].add(Calendar.DATE, 6);
        days[1].set(Calendar.HOUR_OF_DAY, 23);
        days[1].set(Calendar.MINUTE, 59);
        days[1].set(Calendar.SECOND, 59);

        return days;
    }

    public static boolean isSameDay(Date firstDate, Date secondDate) {
        Calendar firstDateCalendar = Calendar.getInstance();
        firstDateCalendar.setTime(firstDate);

        Calendar secondDateCalendar = Calendar.getInstance();
        secondDateCalendar.setTime(secondDate);

        return isSameDay(firstDateCalendar, secondDateCalendar);
    }

    public static boolean isSameDay(Calendar first, Calendar second) {
        if (first == null || second == null) {
            return false;
        }

        int year1 = first.get(Calendar.YEAR);
        int month1 = first.get(Calendar.MONTH);
        int day1 = first.get(Calendar.DAY_OF_MONTH);

        int year2 = second.get(Calendar.YEAR);
        int month2 = second.get(Calendar.MONTH);
        int day2 = second.get(Calendar.DAY_OF_MONTH);

        return year1 == year2 && month1 == month2 && day1 == day2;
    }

    /**
     * True whenever first lies in any later month than second, not only the month right after it.
     * A later year alone is enough.
     */
    public static boolean isNextMonth(Calendar first, Calendar second) {
        if (first == null || second == null) {
            return false;
        }

        int year1 = first.get(Calendar.YEAR);
        int month1 = first.get(Calendar.MONTH);

        int year2 = second.get(Calendar.YEAR);
        int month2 = second.get(Calendar.MONTH);

        if (year1 > year2) {
            return true;
        }

        return (year1 == year2) && (month1 > month2);

    }

    /**
     * The mirror of isNextMonth: true for any earlier month, or any earlier year.
     */
    public static boolean isPrevMonth(Calendar first, Calendar second) {
        if (first == null || second == null) {
            return false;
        }

        int year1 = first.get(Calendar.YEAR);
        int month1 = first.get(Calendar.MONTH);

        int year2 = second.get(Calendar.YEAR);
        int month2 = second.get(Calendar.MONTH);

        if (year1 < year2) {
            return true;
        }

        return (year1 == year2) && (month1 < month2);

    }

    /**
     * The month check rejects late-December days that report week 1 in the same YEAR as
     * early-January days (month gap 11). The second branch accepts a week that crosses New Year:
     * both days report week 1, their years differ by one and they are under seven days apart.
     */
    public static boolean isSameWeek(Calendar first, Calendar second) {
        if (first == null || second == null) {
            return false;
        }

        int year1 = first.get(Calendar.YEAR);
        int week1 = first.get(Calendar.WEEK_OF_YEAR);

        int year2 = second.get(Calendar.YEAR);
        int week2 = second.get(Calendar.WEEK_OF_YEAR);

        if (year1 == year2 && week1 == week2
                && Math.abs(first.get(Calendar.MONTH) - second.get(Calendar.MONTH)) <= 1) {
            return true;
        }

        return week1 == week2 && week1 == 1 && Math.abs(year1 - year2) == 1
                && Math.abs(first.getTimeInMillis() - second.getTimeInMillis()) < 7L * 24 * 60 * 60 * 1000;
    }

    /**
     * Uses getWeekYear, so days near New Year belong to their week-based year. A later week-year
     * counts as later unless both report week 1 one week-year apart. Within the same week-year the
     * week numbers decide.
     */
    public static boolean isNextWeek(Calendar first, Calendar second) {
        if (first == null || second == null) {
            return false;
        }

        int year1 = first.getWeekYear();
        int week1 = first.get(Calendar.WEEK_OF_YEAR);

        int year2 = second.getWeekYear();
        int week2 = second.get(Calendar.WEEK_OF_YEAR);

        if (year1 > year2) {
            boolean weekMaxValue = week1 == week2 && week1 == 1 && Math.abs(year1 - year2) == 1;

            return !weekMaxValue;
        } else if (year1 == year2) {
            return week1 > week2;
        }

        return false;

    }

    /**
     * The mirror of isNextWeek, with the year and week comparisons reversed.
     */
    public static boolean isPrevWeek(Calendar first, Calendar second) {
        if (first == null || second == null) {
            return false;
        }

        int year1 = first.getWeekYear();
        int week1 = first.get(Calendar.WEEK_OF_YEAR);

        int year2 = second.getWeekYear();
        int week2 = second.get(Calendar.WEEK_OF_YEAR);

        if (year1 < year2) {
            boolean weekMaxValue = week1 == week2 && week1 == 1 && Math.abs(year1 - year2) == 1;

            return !weekMaxValue;
        } else if (year1 == year2) {
            return week1 < week2;
        }

        return false;
    }

    /**
     * Compares date with the current moment from CalendarUtils.getCalendarInstance(context), by
     * year, month and day of month.
     */
    public static boolean isToday(Context context, Calendar date) {
        Calendar today = CalendarUtils.getCalendarInstance(context);
        return isSameDay(today, date);
    }

    public static int getHourFromDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinuteFromDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.MINUTE);
    }

    /**
     * True for the same hour, or for adjacent hours when the later time falls exactly on the hour,
     * in either order. 10:15 and 11:00 give true, 10:15 and 11:01 give false. 23:30 and 00:00 give
     * false, because hour 0 is never treated as following 23.
     */
    public static boolean areWithinTheSameHour(Date first, Date second) {
        if (getHourFromDate(first) == getHourFromDate(second)) return true;
        if ((getHourFromDate(first) == getHourFromDate(second) - 1) && (getMinuteFromDate(second) == 0))
            return true;
        if ((getHourFromDate(first) - 1 == getHourFromDate(second)) && (getMinuteFromDate(first) == 0))
            return true;
        return false;
    }

    /**
     * Whole minutes, rounded down: 90 seconds gives 1. Equal dates give 0.
     */
    public static long minutesBetween(Date first, Date second) {
        if (first.after(second)) {
            return -1;
        }
        long diff = second.getTime() - first.getTime();

        return diff / (60 * 1000); //divide by 1000/s, 60/m
    }

    public static Date getEndDate(Date startDate, Date endDate) {
        // A gap of 15 minutes or less, including a reversed pair (-1), is replaced by start + 15.
        // For example, 10:00 to 10:10 becomes 10:15.
        if (minutesBetween(startDate, endDate) <= 15) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(startDate);
            calendar.add(Calendar.MINUTE, 15);
            return calendar.getTime();
        }

        return endDate;
    }

    public static Date getEndDateMin30Min(Date startDate, Date endDate) {
        // Same rule as getEndDate with a 30-minute floor: 10:00 to 10:20 becomes 10:30.
        if (minutesBetween(startDate, endDate) <= 30) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(startDate);
            calendar.add(Calendar.MINUTE, 30);
            return calendar.getTime();
        }

        return endDate;
    }

    public static boolean is24HourFormat(Context context) {
        return DateFormat.is24HourFormat(context);
    }

    /**
     * The pattern follows the device's 24-hour setting, and hh gives hours 01 to 12.
     */
    public static String formatHourAndMinutesOnly(Date date, Context context) { // formatting according to device settings
        if (is24HourFormat(context)) {
            return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        } else {
            return new SimpleDateFormat("hh:mm", Locale.getDefault()).format(date);
        }
    }

    public static String formatForced24HoursFormatHourAndMinutesOnly(Date date, Context context) { // formatting with forced 24h
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
    }

}
