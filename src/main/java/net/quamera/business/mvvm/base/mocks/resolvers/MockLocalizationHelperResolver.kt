/*
 * Formats dates for tests in the fixed US locale, using java.text formatters. Every formatter
 * returns an empty string for a null date. "Now" is pinned by the companion's calendar to
 * 2020-01-01 00:00:00.000 in the default time zone, and both isToday and formatWeekDay read it
 * through getCalendarInstance. Two-part and three-part outputs are joined by
 * StringUtils.format2Values or format3Values, using the separator constant each method picks. The
 * skipYear flags are never read, and showToday matters only in formatWeekDay.
 */
package net.quamera.business.mvvm.base.mocks.resolvers

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import net.quamera.business.basic.logic.mocks.resolvers.BasicMockLocalizationHelperResolver
import net.quamera.business.lib.data.Hour
import net.quamera.business.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.business.utils.DateUtils
import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.common.base.utils.safeLet
import net.quamera.common.base.utils.StringUtils

/**
 * Open, so a test can subclass it and override a single format while keeping the rest.
 */
open class MockLocalizationHelperResolver : BasicMockLocalizationHelperResolver(), LocalizationHelperResolver {
    /**
     * Date.toString renders in the default time zone and ignores Locale.US, unlike the other
     * formatters here.
     */
    override fun formatShortDate(date: Date?): String = date?.toString() ?: ""

    /**
     * skipYear and showToday are ignored; MEDIUM in the US locale renders the reference date as
     * "Jan 1, 2020".
     */
    override fun formatMediumDate(date: Date?, skipYear: Boolean, showToday: Boolean): String = date?.let {
        DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.US).format(it)
    } ?: ""

    /**
     * Puts the date first and the short time second, joined with the DOT_WITH_SPACES separator.
     */
    override fun formatMediumDateWithShortTime(date: Date?): String = date?.let {
        StringUtils.format2Values(
            DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.US).format(it),
            DateFormat.getTimeInstance(DateFormat.SHORT, Locale.US).format(it),
            StringUtils.Format2Values.DOT_WITH_SPACES
        )
    } ?: ""

    /**
     * Reverses the order of formatMediumDateWithShortTime: time first, then date, joined with the
     * dash separator.
     */
    override fun formatShortTimeWithMediumDate(date: Date?): String = date?.let {
        StringUtils.format2Values(
            DateFormat.getTimeInstance(DateFormat.SHORT, Locale.US).format(it),
            DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.US).format(it),
            StringUtils.Format2Values.DASH_WITH_SPACES
        )
    } ?: ""

    /**
     * Returns -1 if either date is null or start is after end, and 0 when both fall on the same
     * calendar day. Otherwise it counts forward one day at a time. Example: start Jan 1 10:00, end
     * Jan 3 08:00 steps to Jan 2 10:00 (1), then Jan 3 10:00 (2), where isSameDay stops the loop,
     * so the result is 2.
     */
    override fun daysBetween(start: Date?, end: Date?): Int {
        return if (start != null && end != null) {
            val startCalendar = Calendar.getInstance().apply { time = start }
            val endCalendar = Calendar.getInstance().apply { time = end }

            val thisMorning: Calendar = startCalendar.clone() as Calendar
            // The early returns leave the if-expression, so laterDate is only ever assigned
            // endCalendar.
            val laterDate = if (DateUtils.isSameDay(startCalendar, endCalendar)) {
                return 0
            } else if (startCalendar.after(endCalendar)) {
                return -1
            } else {
                endCalendar
            }

            var extraDays = 0
            // The counter is the clone, so adding days leaves startCalendar unchanged.
            var dayCounter = thisMorning

            // Counts whole days one by one until the end date's day is reached
            while (dayCounter.before(laterDate) && !DateUtils.isSameDay(dayCounter, laterDate)) {
                dayCounter.add(Calendar.DATE, 1)
                extraDays++
            }

            extraDays
        } else {
            -1
        }
    }

    /**
     * Also used by formatHours for both ends of an hour range.
     */
    override fun formatShortTime(date: Date?): String = date?.let {
        DateFormat.getTimeInstance(DateFormat.SHORT, Locale.US).format(it)
    } ?: ""

    /**
     * Yields an empty string whenever safeLet yields null.
     */
    override fun formatShortTimes(start: Date?, end: Date?): String = safeLet(start, end) { startDate, endDate ->
            StringUtils.format2Values(
                DateFormat.getTimeInstance(DateFormat.SHORT, Locale.US).format(startDate),
                DateFormat.getTimeInstance(DateFormat.SHORT, Locale.US).format(endDate),
                StringUtils.Format2Values.DASH_WITH_SPACES
            )
        } ?: ""

    /**
     * "LLLL" is the stand-alone full month name, giving for example "January 2020".
     */
    override fun formatFullMonthAndYear(date: Date?): String = date?.let {
        SimpleDateFormat("LLLL yyyy", Locale.US).format(it)
    } ?: ""

    /**
     * Adds the abbreviated weekday after the date, for example "Jan 1, 2020" followed by "Wed".
     */
    override fun formatMediumDateWithWeekday(date: Date?, skipYear: Boolean): String = date?.let {
            StringUtils.format2Values(
                DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.US).format(it),
                SimpleDateFormat("EE", Locale.US).format(it),
                StringUtils.Format2Values.DOT_WITH_SPACES
            )
        } ?: ""

    override fun formatLongMonthOnly(date: Date?): String = date?.let {
            SimpleDateFormat("LLLL", Locale.US).format(it)
        } ?: ""

    override fun formatYearOnly(date: Date?): String = date?.let {
            SimpleDateFormat("yyyy", Locale.US).format(it)
        } ?: ""

    /**
     * The quoted ", " is a literal, and HH is a 24-hour clock, matching is24HourFormat:
     * "2020.01.01, 00:00:00".
     */
    override fun formatShortDateWithMediumTime(date: Date?): String = date?.let {
            SimpleDateFormat("yyyy.MM.dd', 'HH:mm:ss", Locale.US).format(it)
    } ?: ""

    override fun formatShortDateWithShortTime(date: Date?): String = date?.let {
            SimpleDateFormat("yyyy.MM.dd', 'HH:mm", Locale.US).format(it)
    } ?: ""

    /**
     * showToday is the only flag honored in this class. "today" is returned only when the date is
     * exactly the reference instant.
     */
    override fun formatWeekDay(date: Date?, showToday: Boolean): String {
        return if (date != null) {
            // The getter builds a new Calendar on every access, so setting its time here does not
            // affect other callers.
            val calendar: Calendar = calendarInstance
            calendar.time = date
            if (isToday(calendar) && showToday) "today"
            else SimpleDateFormat("EEEE", Locale.US).format(date)
        } else ""
    }

    /**
     * Converts both Hour values through asDate and joins the two short times with the dash
     * separator.
     */
    override fun formatHours(startHour: Hour, endHour: Hour): String {
        return StringUtils.format2Values(
            formatShortTime(startHour.asDate),
            formatShortTime(endHour.asDate),
            StringUtils.Format2Values.DASH_WITH_SPACES
        )
    }

    /**
     * Every call returns a new calendar set to the reference midnight.
     */
    override fun getCalendarInstance(): Calendar = Companion.calendarInstance

    /**
     * Fixed to true regardless of device settings.
     */
    override fun is24HourFormat(): Boolean = true

    /**
     * Compares exact instants, not calendar days. Only 2020-01-01 00:00:00.000 in the default zone
     * counts as today, so 09:00 on that day gives false.
     */
    override fun isToday(calendar: Calendar): Boolean {
        val refCalendar = getCalendarInstance()
        return calendar.time == refCalendar.time
    }

    /**
     * "h a zzz" gives the hour, the AM/PM marker and the zone abbreviation; a null result from
     * DateFormatUtils becomes an empty string.
     */
    override fun formatTimeWithTimeZone(date: Date?): String {
        return DateFormatUtils.formatAsString(date, SimpleDateFormat("h a zzz", Locale.US)) ?: ""
    }

    /**
     * Always true, whatever the dates.
     */
    override fun isSameYear(date: Date?, refDate: Date?): Boolean = true

    /**
     * Joins two MEDIUM dates with the dash separator; skipYear and showToday are not read.
     */
    override fun formatMediumDates(start: Date?, end: Date?, skipYear: Boolean, showToday: Boolean): String {
        return safeLet(start, end) { startDate, endDate ->
            StringUtils.format2Values(
                DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.US).format(startDate),
                DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.US).format(endDate),
                StringUtils.Format2Values.DASH_WITH_SPACES
            )
        } ?: ""
    }

    override fun formatShortDates(start: Date?, end: Date?): String {
        return safeLet(start, end) { startDate, endDate ->
            StringUtils.format2Values(
                DateFormat.getDateInstance(DateFormat.SHORT, Locale.US).format(startDate),
                DateFormat.getDateInstance(DateFormat.SHORT, Locale.US).format(endDate),
                StringUtils.Format2Values.DASH_WITH_SPACES
            )
        } ?: ""
    }

    override fun formatLongDates(start: Date?, end: Date?, skipYear: Boolean, showToday: Boolean): String {
        return safeLet(start, end) { startDate, endDate ->
            StringUtils.format2Values(
                DateFormat.getDateInstance(DateFormat.LONG, Locale.US).format(startDate),
                DateFormat.getDateInstance(DateFormat.LONG, Locale.US).format(endDate),
                StringUtils.Format2Values.DASH_WITH_SPACES
            )
        } ?: ""
    }

    override fun formatLongDate(date: Date?, skipYear: Boolean, showToday: Boolean): String {
        return date?.let {
            DateFormat.getDateInstance(DateFormat.LONG, Locale.US).format(it)
        } ?: ""
    }

    override fun formatMediumDateWithShortTime(date: Date?, skipYear: Boolean): String {
        return date?.let {
            StringUtils.format2Values(
                DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.US).format(it),
                DateFormat.getTimeInstance(DateFormat.SHORT, Locale.US).format(it),
                StringUtils.Format2Values.DOT_WITH_SPACES
            )
        } ?: ""
    }

    /**
     * Joins the date, the abbreviated weekday and the short time with format3Values.
     */
    override fun formatMediumDateWithWeekdayAndShortTime(date: Date?, skipYear: Boolean, showToday: Boolean): String {
        return date?.let {
            StringUtils.format3Values(
                DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.US).format(it),
                SimpleDateFormat("EE", Locale.US).format(it),
                DateFormat.getTimeInstance(DateFormat.SHORT, Locale.US).format(it),
                StringUtils.Format3Values.DOT_WITH_SPACES
            )
        } ?: ""
    }

    companion object {
        /**
         * Starts from Calendar.getInstance(), which uses the default time zone, and overwrites
         * every field down to milliseconds. This keeps output independent of the current clock.
         */
        val calendarInstance: Calendar
            get() = run {
                val referenceCalendar: Calendar = Calendar.getInstance()
                referenceCalendar.run {
                    set(Calendar.YEAR, 2020)
                    set(Calendar.MONTH, Calendar.JANUARY)
                    set(Calendar.DAY_OF_MONTH, 1)
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }
                referenceCalendar
            }
    }
}
