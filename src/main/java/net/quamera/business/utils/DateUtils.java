package net.quamera.business.utils;

import android.content.Context;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.data.Day;
import net.quamera.business.lib.data.Hour;
import net.quamera.business.lib.data.business.Hours;
import net.quamera.common.base.utils.StringUtils;

/**
 * Most helpers build calendars with CalendarUtils.getCalendarInstance. daysBetween uses
 * Calendar.getInstance instead, so it follows the device default zone and locale.
 */
@kotlin.Deprecated(message = "Use DateUtilsNew instead. If needed, migrate a function to DateUtilsNew.")
public class DateUtils {

    private static final String API_DATE_FORMAT = "yyyy-MM-dd";


    public static boolean isToday(Calendar calendar) {
        Calendar currentCalendar = CalendarUtils.getCalendarInstance();

        return isSameDay(currentCalendar, calendar);
    }

    public static boolean isToday(Date date) {
        Date currentDate = CalendarUtils.getCalendarInstance().getTime();

        return isSameDay(currentDate, date);
    }

    /**
     * Calendar.add rolls across month and year ends, so on 1 January this compares against 31
     * December of the previous year.
     */
    public static boolean isYesterday(Calendar calendar) {
        Calendar currentCalendar = CalendarUtils.getCalendarInstance();
        currentCalendar.add(Calendar.DAY_OF_MONTH, -1);

        return isSameDay(currentCalendar, calendar);
    }

    public static boolean isTomorrow(Calendar calendar) {
        Calendar currentCalendar = CalendarUtils.getCalendarInstance();
        currentCalendar.add(Calendar.DAY_OF_MONTH, 1);

        return isSameDay(currentCalendar, calendar);
    }

    public static boolean isTomorrow(Date date) {
        Calendar currentCalendar = CalendarUtils.getCalendarInstance();
        currentCalendar.add(Calendar.DAY_OF_MONTH, 1);

        return isSameDay(currentCalendar.getTime(), date);
    }

    @kotlin.Deprecated(message = "Use DateUtilsNew instead.")
    public static boolean isSameDay(final Date firstDate, final Date secondDate) {
        if (firstDate == null || secondDate == null) {
            return false;
        }

        Calendar firstCalendar = CalendarUtils.getCalendarInstance();
        firstCalendar.setTime(firstDate);

        Calendar secondCalendar = CalendarUtils.getCalendarInstance();
        secondCalendar.setTime(secondDate);

        return isSameDay(firstCalendar, secondCalendar);
    }

    /**
     * Checks if dates are the same day.
     *
     * @param firstCalendar
     * @param secondCalendar
     * @return
     */
    @kotlin.Deprecated(message = "Use DateUtilsNew instead.")
    public static boolean isSameDay(final Calendar firstCalendar, final Calendar secondCalendar) {
        if (firstCalendar == null || secondCalendar == null) {
            return false;
        }

        // Year, month and day are read in each calendar's own time zone, and the zones are not
        // aligned first.
        if (firstCalendar.get(Calendar.YEAR) != secondCalendar.get(Calendar.YEAR)) {
            return false;
        }

        if (firstCalendar.get(Calendar.MONTH) != secondCalendar.get(Calendar.MONTH)) {
            return false;
        }

        return firstCalendar.get(Calendar.DAY_OF_MONTH) == secondCalendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Checks if dates are the same time (hour+min).
     *
     * @param firstDate
     * @param secondDate
     * @return
     */
    public static boolean isSameTime(final Date firstDate, final Date secondDate) {
        if (firstDate == null || secondDate == null) {
            return false;
        }

        Calendar firstCalendar = CalendarUtils.getCalendarInstance();
        firstCalendar.setTime(firstDate);

        Calendar secondCalendar = CalendarUtils.getCalendarInstance();
        secondCalendar.setTime(secondDate);

        return isSameTime(firstCalendar, secondCalendar);
    }

    /**
     * Checks if dates are the same time (hour+min).
     *
     * @param firstCalendar
     * @param secondCalendar
     * @return
     */
    public static boolean isSameTime(final Calendar firstCalendar, final Calendar secondCalendar) {
        if (firstCalendar == null || secondCalendar == null) {
            return false;
        }

        int firstHour = firstCalendar.get(Calendar.HOUR_OF_DAY);
        int firstMin = firstCalendar.get(Calendar.MINUTE);

        int secondHour = secondCalendar.get(Calendar.HOUR_OF_DAY);
        int secondMin = secondCalendar.get(Calendar.MINUTE);

        // Seconds are ignored, so 10:15:05 and 10:15:59 on the same day are equal.
        return isSameDay(firstCalendar, secondCalendar) && firstHour == secondHour && firstMin == secondMin;
    }

    /**
     * Checks if calendars are the same month of the same year
     *
     * @param firstCalendar
     * @param secondCalendar
     * @return
     */
    public static boolean isSameMonth(final Calendar firstCalendar, final Calendar secondCalendar) {
        if (firstCalendar == null || secondCalendar == null) {
            return false;
        }

        return firstCalendar.get(Calendar.YEAR) == secondCalendar.get(Calendar.YEAR)
                && firstCalendar.get(Calendar.MONTH) == secondCalendar.get(Calendar.MONTH);
    }

    /**
     * True whenever the first month is later at any distance, not only the following month. March
     * vs January of the same year, or any month of a later year, gives true.
     */
    public static boolean isNextMonth(final Calendar firstCalendar, final Calendar secondCalendar) {
        if (firstCalendar == null || secondCalendar == null) {
            return false;
        }

        int firstCalYear = firstCalendar.get(Calendar.YEAR);
        int firstCalMonth = firstCalendar.get(Calendar.MONTH);
        int secondCalYear = secondCalendar.get(Calendar.YEAR);
        int secondCalMonth = secondCalendar.get(Calendar.MONTH);

        if (firstCalYear > secondCalYear) {
            return true;
        } else if (firstCalYear == secondCalYear && firstCalMonth > secondCalMonth) {
            return true;
        }

        return false;
    }

    /**
     * Mirror of isNextMonth: true whenever the first month is earlier at any distance.
     */
    public static boolean isPrevMonth(final Calendar firstCalendar, final Calendar secondCalendar) {
        if (firstCalendar == null || secondCalendar == null) {
            return false;
        }

        int firstCalYear = firstCalendar.get(Calendar.YEAR);
        int firstCalMonth = firstCalendar.get(Calendar.MONTH);
        int secondCalYear = secondCalendar.get(Calendar.YEAR);
        int secondCalMonth = secondCalendar.get(Calendar.MONTH);

        if (firstCalYear < secondCalYear) {
            return true;
        } else if (firstCalYear == secondCalYear && firstCalMonth < secondCalMonth) {
            return true;
        }

        return false;
    }

    /**
     * Checks if calendars are the same week in the same year (takes into account that some days can be in prev/next year)
     *
     * @param firstCalendar
     * @param secondCalendar
     * @return
     */
    public static boolean isSameWeek(final Calendar firstCalendar, final Calendar secondCalendar) {
        if (firstCalendar == null || secondCalendar == null) {
            return false;
        }

        int firstCalYear = firstCalendar.get(Calendar.YEAR);
        int firstCalWeek = firstCalendar.get(Calendar.WEEK_OF_YEAR);
        int secondCalYear = secondCalendar.get(Calendar.YEAR);
        int secondCalWeek = secondCalendar.get(Calendar.WEEK_OF_YEAR);

        if (firstCalYear == secondCalYear && firstCalWeek == secondCalWeek
                && Math.abs(firstCalendar.get(Calendar.MONTH) - secondCalendar.get(Calendar.MONTH)) <= 1) {
            return true;
        }

        // first calendar might be in one year and its last days might be
        // counted as part of first week of a new year
        if (firstCalWeek == secondCalWeek
                && firstCalWeek == 1
                && Math.abs(firstCalYear - secondCalYear) == 1
                && Math.abs(firstCalendar.getTimeInMillis() - secondCalendar.getTimeInMillis()) < 7L * 24 * 60 * 60 * 1000) {
            return true;
        }

        return false;
    }


    /**
     * Checks if first calendar week is next after second one
     * (takes into account that some days can be in prev/next year)
     *
     * @param firstCalendar
     * @param secondCalendar
     * @return
     */
    public static boolean isNextWeek(final Calendar firstCalendar, final Calendar secondCalendar) {
        if (firstCalendar == null || secondCalendar == null) {
            return false;
        }

        int firstCalYear = firstCalendar.getWeekYear();
        int firstCalWeek = firstCalendar.get(Calendar.WEEK_OF_YEAR);
        int secondCalYear = secondCalendar.getWeekYear();
        int secondCalWeek = secondCalendar.get(Calendar.WEEK_OF_YEAR);

        // first calendar year is bigger than second
        // and it is not the year boundary week (i.e. 53rd week in 2015 and 1st week in 2016)
        if (firstCalYear > secondCalYear
                && !(firstCalWeek == secondCalWeek
                && firstCalWeek == 1
                && Math.abs(firstCalYear - secondCalYear) == 1)) {
            return true;
        }

        // Any later week in the same year counts, not only the adjacent one.
        if (firstCalYear == secondCalYear && firstCalWeek > secondCalWeek) {
            return true;
        }

        return false;
    }

    /**
     * Checks if first calendar week is prior to second one
     * (takes into account that some days can be in prev/next year)
     *
     * @param firstCalendar
     * @param secondCalendar
     * @return
     */
    public static boolean isPrevWeek(final Calendar firstCalendar, final Calendar secondCalendar) {
        if (firstCalendar == null || secondCalendar == null) {
            return false;
        }

        int firstCalYear = firstCalendar.getWeekYear();
        int firstCalWeek = firstCalendar.get(Calendar.WEEK_OF_YEAR);
        int secondCalYear = secondCalendar.getWeekYear();
        int secondCalWeek = secondCalendar.get(Calendar.WEEK_OF_YEAR);

        // first calendar year is smaller than second
        // and it is not the year boundary week (i.e. 53rd week in 2015 and 1st week in 2016)
        if (firstCalYear < secondCalYear
                && !(firstCalWeek == secondCalWeek
                && firstCalWeek == 1
                && Math.abs(firstCalYear - secondCalYear) == 1)) {
            return true;
        }

        // Any earlier week in the same year counts, not only the adjacent one.
        if (firstCalYear == secondCalYear && firstCalWeek < secondCalWeek) {
            return true;
        }

        return false;
    }

    public static boolean isSameYear(final Date firstDate, final Date secondDate) {
        if (firstDate == null || secondDate == null) {
            return false;
        }

        Calendar firstCalendar = CalendarUtils.getCalendarInstance();
        firstCalendar.setTime(firstDate);

        Calendar secondCalendar = CalendarUtils.getCalendarInstance();
        secondCalendar.setTime(secondDate);

        return isSameYear(firstCalendar, secondCalendar);
    }

    public static boolean isSameYear(final Calendar firstCalendar, final Calendar secondCalendar) {
        if (firstCalendar == null || secondCalendar == null) {
            return false;
        }

        return firstCalendar.get(Calendar.YEAR) == secondCalendar.get(Calendar.YEAR);
    }

    public static long minutesBetween(Date fromDate, Date toDate) {
        if (fromDate == null || toDate == null) {
            return 0;
        }

        // Integer division truncates toward zero: 90 s gives 1 and minus 90 s gives -1. The result
        // is negative when toDate is earlier.
        long diff = toDate.getTime() - fromDate.getTime();

        return diff / (1000 * 60);
    }

    /**
     * Counts calendar-day boundaries crossed. A fromDate after toDate always gives -1, never the
     * negative count.
     */
    public static int daysBetween(Date fromDate, Date toDate) {
        int days = 0;
        if (fromDate == null || toDate == null) {
            return days;
        }

        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTime(fromDate);

        Calendar toCalendar = Calendar.getInstance();
        toCalendar.setTime(toDate);

        Calendar fromCalendarTmp = (Calendar) fromCalendar.clone();
        if (isSameDay(fromCalendar, toCalendar)) {
            return 0;
        }

        if (fromCalendar.after(toCalendar)) {
            return -1;
        }

        // Steps one day at a time, so cost grows with the span. For Monday 23:00 to Wednesday
        // 01:00 it stops after Wednesday 23:00 with 2.
        while (fromCalendarTmp.before(toCalendar)
                && !isSameDay(fromCalendarTmp, toCalendar)) {
            fromCalendarTmp.add(Calendar.DAY_OF_MONTH, 1);
            days++;
        }

        return days;
    }

    /**
     * This method complies with the DST, unlike daysBetween method, but if time part of the dates is crucial, the daysBetween method is recommended
     *
     * @param fromDate start date
     * @param toDate   end date
     * @return number of days between start day and end day
     */
    public static int daysBetweenRounded(Date fromDate, Date toDate) {
        if (fromDate == null || toDate == null || fromDate.after(toDate)) {
            return 0;
        }
        // Rounds the elapsed fraction of 24 h: 36 h gives 1.5 and rounds to 2. A 23 h day across a
        // DST change gives about 0.96 and rounds to 1.
        float ratio = (toDate.getTime() - fromDate.getTime()) / (float) (1000 * 60 * 60 * 24);
        return Math.max(0, Math.round(ratio));
    }

    public static int weeksBetween(Date fromDate, Date toDate) {
        if (fromDate == null || toDate == null) {
            return 0;
        }

        Calendar firstCalendar = CalendarUtils.getCalendarInstanceWithMinimalDaysInWeek();
        firstCalendar.setTime(fromDate);

        // last day in the same week is as close to 1 week limits as possible
        // this is needed to make weeksBetween a bit more accurate
        // (same week but 1st day in different year on two dates
        // will result in a 2 week diff between these two Calendars)
        firstCalendar = getLastDayInTheSameWeek(firstCalendar);

        Calendar secondCalendar
                = CalendarUtils.getCalendarInstanceWithMinimalDaysInWeek();
        secondCalendar.setTime(toDate);

        secondCalendar = getLastDayInTheSameWeek(secondCalendar);

        return weeksBetween(firstCalendar, secondCalendar);
    }

    private static int weeksBetween(Calendar firstCalendar, Calendar secondCalendar) {
        if (firstCalendar == null || secondCalendar == null) {
            return 0;
        }

        int firstCalYear = firstCalendar.get(Calendar.YEAR);
        int secondCalYear = secondCalendar.get(Calendar.YEAR);

        int weeksNumber = 0;
        // Adds the week count of each whole year from the first year up to the second. January 10
        // is used because week 1 starts by January 7 at the latest, so that date is always inside
        // the year's own numbering. When the second year is not later, only the week-number
        // difference is returned.
        for (int year = firstCalYear; year < secondCalYear; year++) {

            Calendar calendar =
                    CalendarUtils.getCalendarInstanceWithMinimalDaysInWeek();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, Calendar.JANUARY);
            calendar.set(Calendar.DAY_OF_MONTH, 10);

            weeksNumber += calendar.getActualMaximum(Calendar.WEEK_OF_YEAR);
        }

        int weekDiff = secondCalendar.get(Calendar.WEEK_OF_YEAR)
                - firstCalendar.get(Calendar.WEEK_OF_YEAR);

        return weeksNumber + weekDiff;
    }

    /**
     * Returns a copy moved forward to the last day of its week, per getFirstDayOfWeek. The
     * argument is not changed. With Monday first, a Thursday gives diff 3 and moves +3 to Sunday,
     * and a Monday moves +6.
     */
    public static Calendar getLastDayInTheSameWeek(Calendar calendar) {
        Calendar lastDayInWeek = (Calendar) calendar.clone();


        int dayOfWeek = lastDayInWeek.get(Calendar.DAY_OF_WEEK);

        int firstDayInWeek = lastDayInWeek.getFirstDayOfWeek();

        // if days are different then we need calculate difference
        int diff = 0;
        if (dayOfWeek != firstDayInWeek) {
            if (dayOfWeek <= firstDayInWeek) {
                // if day of week is smaller than first day in week
                // then it is moved by a whole week before counting the diff
                // e.g. when firstDayInWeek==Calendar.MONDAY
                // and current dayOfWeek==Calendar.SUNDAY then diff == 6
                if (dayOfWeek < firstDayInWeek) {
                    dayOfWeek += 7;
                    diff = dayOfWeek - firstDayInWeek;
                }
            } else {
                // if day of week is bigger than first day in week
                // (then diff = day of week count - first day in week)
                // e.g. when firstDayInWeek==Calendar.MONDAY
                // and current dayOfWeek==Calendar.THURSDAY then diff == 3
                diff = dayOfWeek - firstDayInWeek;
            }
        }

        int daysInWeek = 1;
        lastDayInWeek.add(Calendar.DAY_OF_MONTH, (7 - diff) - daysInWeek);

        return lastDayInWeek;
    }

    /**
     * Unlike the other helpers, null arguments are not checked. Returns -1, 0 or 1 by year, then
     * month, then day.
     */
    public static int compareDateWithoutTime(final Date first, final Date second) {
        Calendar firstCalendar = CalendarUtils.getCalendarInstance();
        firstCalendar.setTime(first);

        Calendar secondCalendar = CalendarUtils.getCalendarInstance();
        secondCalendar.setTime(second);

        int firstCalYear = firstCalendar.get(Calendar.YEAR);
        int secondCalYear = secondCalendar.get(Calendar.YEAR);

        if (firstCalYear < secondCalYear) {
            return -1;
        }

        if (firstCalYear > secondCalYear) {
            return 1;
        }

        int firstCalMonth = firstCalendar.get(Calendar.MONTH);
        int secondCalMonth = secondCalendar.get(Calendar.MONTH);

        if (firstCalMonth < secondCalMonth) {
            return -1;
        }

        if (firstCalMonth > secondCalMonth) {
            return 1;
        }

        int firstCalDay = firstCalendar.get(Calendar.DAY_OF_MONTH);
        int secondCalDay = secondCalendar.get(Calendar.DAY_OF_MONTH);

        if (firstCalDay < secondCalDay) {
            return -1;
        }

        if (firstCalDay > secondCalDay) {
            return 1;
        }

        return 0;
    }


    /**
     * Maps Calendar DAY_OF_WEEK constants to Day.
     */
    public static Day getDay(Calendar calendar) {
        int calendarDay = calendar.get(Calendar.DAY_OF_WEEK);
        Day day = null;
        switch (calendarDay) {
            case Calendar.MONDAY:
                day = Day.MONDAY;
                break;
            case Calendar.TUESDAY:
                day = Day.TUESDAY;
                break;
            case Calendar.WEDNESDAY:
                day = Day.WEDNESDAY;
                break;
            case Calendar.THURSDAY:
                day = Day.THURSDAY;
                break;
            case Calendar.FRIDAY:
                day = Day.FRIDAY;
                break;
            case Calendar.SATURDAY:
                day = Day.SATURDAY;
                break;
            case Calendar.SUNDAY:
                day = Day.SUNDAY;
                break;
        }

        return day;
    }

    /**
     * A null day throws NullPointerException from the switch. The value -1 remains only for a Day
     * value not listed.
     */
    public static int getDayOfWeek(Day day) {
        int calendarDay = -1;

        switch (day) {
            case MONDAY:
                calendarDay = Calendar.MONDAY;
                break;
            case TUESDAY:
                calendarDay = Calendar.TUESDAY;
                break;
            case WEDNESDAY:
                calendarDay = Calendar.WEDNESDAY;
                break;
            case THURSDAY:
                calendarDay = Calendar.THURSDAY;
                break;
            case FRIDAY:
                calendarDay = Calendar.FRIDAY;
                break;
            case SATURDAY:
                calendarDay = Calendar.SATURDAY;
                break;
            case SUNDAY:
                calendarDay = Calendar.SUNDAY;
                break;
        }

        return calendarDay;
    }

    /**
     * Formats in UTC to the minute with a literal Z, so 14:30 at UTC+2 becomes "T12:30Z".
     */
    public static String formatCalendarForISO(Calendar calendar) {
        TimeZone tz = TimeZone.getTimeZone("UTC");
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.US);
        df.setTimeZone(tz);
        return df.format(calendar.getTime());
    }

    /**
     * The API's date-only form, e.g. "2024-03-05"; a null calendar gives null.
     */
    public static String formatCalendarForApiString(Calendar calendar) {
        if (calendar == null) {
            return null;
        }
        return new SimpleDateFormat(API_DATE_FORMAT, Locale.US).format(calendar.getTime());
    }

    /**
     * Reads the API's date-only form into a calendar at the start of that day. A null or
     * unreadable text gives null.
     */
    public static Calendar formatDateApiStringForCalendar(String date) {
        if (date == null) {
            return null;
        }
        try {
            Date parsed = new SimpleDateFormat(API_DATE_FORMAT, Locale.US).parse(date);
            Calendar calendar = CalendarUtils.getCalendarInstance();
            calendar.setTime(parsed);
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    public static String getSmsInviteTime(Context context) {
        String textResult = "";

        if (context == null || QuameraApplication.getConfig() == null || QuameraApplication.getConfig().getMarketingNightAdjust() == null)
            return textResult;

        Calendar now = CalendarUtils.getCalendarInstance();
        int minutes = now.get(Calendar.MINUTE);
        // Always moves forward to the next multiple of five minutes: 10:02 becomes 10:05, and
        // 10:05 becomes 10:10.
        now.add(Calendar.MINUTE, 5 - (minutes % 5));

        Calendar startNight = (Calendar) now.clone();
        Calendar endNight = (Calendar) now.clone();

        // setTime replaces the cloned values entirely. Only the hour and minute of night start and
        // end are compared below.
        startNight.setTime(QuameraApplication.getConfig().getMarketingNightAdjust().getNightStartAsDate());
        endNight.setTime(QuameraApplication.getConfig().getMarketingNightAdjust().getNightEndAsDate());

        long resultHour;
        // The OR treats the night as spanning midnight. With 22:00 to 08:00, both 23:10 and 03:00
        // show 08:00. Times exactly at night start or night end show the rounded current time.
        if (DateUtils.compare(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), startNight.get(Calendar.HOUR_OF_DAY), startNight.get(Calendar.MINUTE)) == 1
                || DateUtils.compare(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), endNight.get(Calendar.HOUR_OF_DAY), endNight.get(Calendar.MINUTE)) == -1)
            resultHour = endNight.getTime().getTime();
        else
            resultHour = now.getTime().getTime();

        textResult = LocalizationHelper.formatShortTime(new Date(resultHour), context);
        return textResult;
    }

    /**
     * Returns -1, 0 or 1, comparing the hour first and then the minute.
     */
    public static int compare(int hour1, int minutes1, int hour2, int minutes2) {
        if (hour1 > hour2) {
            return 1;
        } else if (hour1 < hour2) {
            return -1;
        } else {
            if (minutes1 > minutes2) {
                return 1;
            } else if (minutes1 < minutes2) {
                return -1;
            }
        }

        return 0;
    }


    /**
     * Rounds minutes to whole hours, where exactly 30 extra minutes rounds down: 90 gives 1, 91
     * gives 2, 150 gives 2.
     */
    public static String getRoundedHourStringFromMinutes(int cancellationWindow, Context context) {
        int roundedHour = cancellationWindow / 60;
        if (cancellationWindow - roundedHour * 60 > 30)
            roundedHour++;
        return StringUtils.formatSafe(context.getString(R.string.unit_hour), roundedHour);
    }

    /**
     * Only the instants are used, re-read in a CalendarUtils calendar, so the arguments' own time
     * zones are dropped.
     */
    public static int compareDateWithoutTime(final Calendar first, final Calendar second) {
        return compareDateWithoutTime(first.getTime(), second.getTime());
    }

    /**
     * The first start, from the given time on and within the next seven days, at which an event
     * of durationMinutes fits inside one of that weekday's open hours. On the first day the given
     * time itself is kept when it already fits; later starts fall on a full minute. Null when no
     * open hours are given or nothing fits.
     */
    public static Date getNextEventTime(Calendar from, int durationMinutes, List<Hours> openHours) {
        if (from == null || openHours == null || openHours.isEmpty()) {
            return null;
        }
        Calendar day = (Calendar) from.clone();
        for (int dayIndex = 0; dayIndex < 7; dayIndex++) {
            Day weekDay = Day.fromCalendarDay(day.get(Calendar.DAY_OF_WEEK));
            int earliestMinute = dayIndex == 0 ? from.get(Calendar.HOUR_OF_DAY) * 60 + from.get(Calendar.MINUTE) : 0;
            Integer bestStart = null;
            for (Hours hours : openHours) {
                if (hours == null || hours.getDayOfWeek() != weekDay) {
                    continue;
                }
                Hour openHour = hours.getFromHourAsHour();
                Hour closeHour = hours.getTillHourAsHour();
                if (openHour == null || closeHour == null) {
                    continue;
                }
                int open = openHour.getDurationInMinutes();
                int close = closeHour.getDurationInMinutes();
                // Open hours ending at 00:00 last until midnight.
                if (close == 0) {
                    close = 24 * 60;
                }
                int start = Math.max(open, earliestMinute);
                if (start + durationMinutes <= close && (bestStart == null || start < bestStart)) {
                    bestStart = start;
                }
            }
            if (bestStart != null) {
                if (dayIndex == 0 && bestStart == earliestMinute) {
                    return from.getTime();
                }
                Calendar result = (Calendar) day.clone();
                result.set(Calendar.HOUR_OF_DAY, bestStart / 60);
                result.set(Calendar.MINUTE, bestStart % 60);
                result.set(Calendar.SECOND, 0);
                result.set(Calendar.MILLISECOND, 0);
                return result.getTime();
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return null;
    }
}
