/*
 * Turns Date values into locale-aware display strings, always using the device's default locale.
 * Leaf formatters build a java.text.DateFormat, a SimpleDateFormat pattern or an android DateUtils
 * flag set. Composite formatters join two leaf results through StringUtils.format2Values with a
 * named separator. Most methods return an empty string for a null date, and several return the
 * localized today string instead when the date is today and showTodayDate is set. is24HourFormat
 * and isMonthBeforeDayInDate read the locale's own patterns so callers can pick layouts.
 */
package net.quamera.business.utils;

import android.content.Context;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import net.quamera.business.R;
import net.quamera.business.lib.data.Hour;
import net.quamera.common.base.utils.StringUtils;

public final class LocalizationHelper {

	/**
	 * Uses the locale's SHORT time style, e.g. 2:05 PM in US English or 14:05 in German.
	 */
	public static String formatShortTime(Date date, Context context) {
		if (date == null) {
			return "";
		}
		return getShortTimeFormat(context).format(date);
	}

	/**
	 * The MEDIUM time style adds seconds, e.g. 2:05:30 PM in US English.
	 */
	public static String formatMediumTime(Date date, Context context) {
		if (date == null) {
			return "";
		}
		return getMediumTimeFormat(context).format(date);
	}

	/**
	 * Delegates with no relative formatting and with today shown as the localized today string.
	 */
	public static String formatMediumDate(Date date, Context context) {
		return formatMediumDate(date, context, false, true);
	}

	public static String formatMediumDate(Date date, Context context, boolean enableRelativeDate) {
		return formatMediumDate(date, context, enableRelativeDate, true);
	}

	public static String formatMediumDate(Date date, Context context, boolean enableRelativeDate, boolean showTodayDate) {
		if (date == null) {
			return "";
		}
		// The today check comes before the relative branch, so when showTodayDate is set a today
		// date never reaches the date formats.
		if (showTodayDate && DateUtils.isToday(date)) {
			return context.getResources().getString(R.string.today);
		}
		if (enableRelativeDate) {
			// This path prints the abbreviated month and day with the year dropped, e.g. Mar 4 in
			// US English, not a date relative to now; otherwise the MEDIUM style with year
			// follows, e.g. Mar 4, 2014.
			return android.text.format.DateUtils.formatDateTime(context, date.getTime(), android.text.format.DateUtils.FORMAT_ABBREV_MONTH | android.text.format.DateUtils.FORMAT_SHOW_DATE | android.text.format.DateUtils.FORMAT_NO_YEAR);
		}
		return DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(date);
	}
	
	public static String formatLongDate(Date date, Context context, boolean enableRelativeDate, boolean showTodayDate) {
		if (date == null) {
			return "";
		}
		if (showTodayDate && DateUtils.isToday(date)) {
			return context.getResources().getString(R.string.today);
		}
		if (enableRelativeDate) {
			// Same order of checks as formatMediumDate, but here the month is not abbreviated,
			// e.g. March 4, and the fallback is the LONG style with year.
			return android.text.format.DateUtils.formatDateTime(context, date.getTime(), android.text.format.DateUtils.FORMAT_SHOW_DATE | android.text.format.DateUtils.FORMAT_NO_YEAR);
		}
		return DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault()).format(date);
	}

	/**
	 * Format date like 03/04/2014 or 04/03/2014 depending on the user's locale
	 */
	public static String formatShortDate(Date date) {
		if (date == null) {
			return "";
		}
		return DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault()).format(date);
	}

	public static String formatMediumDateWithShortTime(Date date, Context context) {
		if (date == null) {
			return "";
		}
		// The date part may become the today string, since the two-argument formatMediumDate shows
		// today by default.
		return StringUtils.format2Values(formatMediumDate(date, context), formatShortTime(date, context), StringUtils.Format2Values.DOT_WITH_SPACES);
	}
	
	public static String formatShortTimeWithMediumDate(Date date, Context context) {
		if (date == null) {
			return "";
		}
		return StringUtils.format2Values(formatShortTime(date, context), formatMediumDate(date, context), StringUtils.Format2Values.DASH_WITH_SPACES);
	}
	
	public static String formatMediumDateWithShortTime(Date date, Context context, boolean enableRelativeDate) {
		if (date == null) {
			return "";
		}
		// When false this matches the two-argument overload exactly; when true the date part drops
		// its year.
		if (enableRelativeDate) {
			return StringUtils.format2Values(formatMediumDate(date, context, enableRelativeDate), formatShortTime(date, context), StringUtils.Format2Values.DOT_WITH_SPACES);
		} else {
			return formatMediumDateWithShortTime(date, context);
		}
	}

	public static String formatMediumDateWithWeekdayAndShortTime(Date date, Context context, boolean enableRelativeDate, boolean showTodayDate) {
		if (date == null) {
			return "";
		}
		return StringUtils.format2Values(formatMediumDateWithWeekday(date, context, enableRelativeDate, showTodayDate), formatShortTime(date, context), StringUtils.Format2Values.DOT_WITH_SPACES);
	}

	public static String formatMediumDateAndShortTimes(Date firstDate, Date secondDate, Context context) {
		if (firstDate == null || secondDate == null) {
			return "";
		}
		// The date comes from firstDate only and is joined to the time range with DOT_WITH_SPACES;
		// the two times inside the range are joined with DASH_WITH_SPACES.
		return StringUtils.format2Values(formatMediumDate(firstDate, context), formatShortTimes(firstDate, secondDate, context), StringUtils.Format2Values.DOT_WITH_SPACES);
	}

	public static String formatMediumDates(Date firstDate, Date secondDate, Context context, boolean isRelative, boolean showTodayDate) {
		if (firstDate == null || secondDate == null) {
			return "";
		}
		return StringUtils.format2Values(formatMediumDate(firstDate, context, isRelative, showTodayDate), formatMediumDate(secondDate, context, isRelative, showTodayDate), StringUtils.Format2Values.DASH_WITH_SPACES);
	}

	public static String formatShortDates(Date firstDate, Date secondDate, Context context) {
		if (firstDate == null || secondDate == null) {
			return "";
		}
		Calendar firstCal = CalendarUtils.getCalendarInstance();
		firstCal.setTime(firstDate);
		Calendar secondCal = CalendarUtils.getCalendarInstance();
		secondCal.setTime(secondDate);
		// Same month: only the first day number is kept, e.g. 4 paired with Mar 18, 2014 for the
		// 4th to the 18th of March in US English.
		if (DateUtils.isSameMonth(firstCal, secondCal)) {
			// display only days and month
			return StringUtils.format2Values(String.valueOf(firstCal.get(Calendar.DAY_OF_MONTH)), formatMediumDate(secondDate, context), StringUtils.Format2Values.DASH_WITH_SPACES);
		}
		// Same year but different months: the first date drops its year through the
		// enableRelativeDate path, while the second keeps it.
		if (DateUtils.isSameYear(firstDate, secondDate)) {
			// display only days and month
			return StringUtils.format2Values(formatMediumDate(firstDate, context, true), formatMediumDate(secondDate, context), StringUtils.Format2Values.DASH_WITH_SPACES);
		}
		return StringUtils.format2Values(formatMediumDate(firstDate, context), formatMediumDate(secondDate, context), StringUtils.Format2Values.DASH_WITH_SPACES);
	}

	public static String formatMediumDates(Date firstDate, Date secondDate, Context context, boolean isRelative) {
		if (firstDate == null || secondDate == null) {
			return "";
		}
		// With isRelative both dates drop the year; the today string stays enabled in both
		// branches.
		if (isRelative) {
			return StringUtils.format2Values(formatMediumDate(firstDate, context, isRelative, true), formatMediumDate(secondDate, context, isRelative, true), StringUtils.Format2Values.DASH_WITH_SPACES);
		} else {
			return StringUtils.format2Values(formatMediumDate(firstDate, context), formatMediumDate(secondDate, context), StringUtils.Format2Values.DASH_WITH_SPACES);
		}
	}
	
	public static String formatLongDates(Date firstDate, Date secondDate, Context context, boolean isRelative, boolean showTodayDate) {
		if (firstDate == null || secondDate == null) {
			return "";
		}
		return StringUtils.format2Values(formatLongDate(firstDate, context, isRelative, showTodayDate), formatLongDate(secondDate, context, isRelative, showTodayDate), StringUtils.Format2Values.DASH_WITH_SPACES);
	}

	public static String formatShortTimes(Date firstDate, Date secondDate, Context context) {
		if (firstDate == null || secondDate == null) {
			return "";
		}
		return StringUtils.format2Values(formatShortTime(firstDate, context), formatShortTime(secondDate, context), StringUtils.Format2Values.DASH_WITH_SPACES);
	}

	public static String formatShortTimesWithNoDoubledAMPM(Date firstDate, Date secondDate, Context context) {
		if (firstDate == null || secondDate == null) {
			return "";
		}
		// In 24-hour locales both times are printed in full, since there is no AM or PM marker to
		// repeat.
		if (is24HourFormat(context)) {
			return StringUtils.format2Values(formatShortTime(firstDate, context), formatShortTime(secondDate, context), StringUtils.Format2Values.DASH_WITH_SPACES);
		}

		Calendar firstTimeCal = CalendarUtils.getCalendarInstance();
		firstTimeCal.setTime(firstDate);

		Calendar secondTimeCal = CalendarUtils.getCalendarInstance();
		secondTimeCal.setTime(secondDate);

		// When both times share AM or PM, the marker is dropped from the first: 9:00 AM and 11:30
		// AM give 9:00 and 11:30 AM, while 11:00 AM and 1:00 PM keep both markers.
		if (firstTimeCal.get(Calendar.AM_PM) == secondTimeCal.get(Calendar.AM_PM)) {
			return StringUtils.format2Values(formatShortTimeWithoutAMPM(firstDate, context), formatShortTime(secondDate, context), StringUtils.Format2Values.DASH_WITH_SPACES);
		} else {
			return StringUtils.format2Values(formatShortTime(firstDate, context), formatShortTime(secondDate, context), StringUtils.Format2Values.DASH_WITH_SPACES);
		}
	}

	public static String formatMediumDateWithWeekday(Date dateTime, Context context) {
		return formatMediumDateWithWeekday(dateTime, context, false, true);
	}
	
	public static String formatMediumDateWithWeekday(Date dateTime, Context context, boolean enableRelativeDate) {
		return formatMediumDateWithWeekday(dateTime, context, enableRelativeDate, true);
	}

	public static String formatMediumDateWithWeekday(Date dateTime, Context context, boolean enableRelativeDate, boolean showTodayDate) {
		if (dateTime == null) {
			return "";
		}
		Calendar calendar = CalendarUtils.getCalendarInstance();
		calendar.setTime(dateTime);
		// The today check runs against a Calendar set to the same instant.
		if(DateUtils.isToday(calendar) && showTodayDate){
			return context.getResources().getString(R.string.today);
		}

		if (enableRelativeDate) {
			return android.text.format.DateUtils.formatDateTime(context, dateTime.getTime(), android.text.format.DateUtils.FORMAT_ABBREV_MONTH | android.text.format.DateUtils.FORMAT_SHOW_DATE | android.text.format.DateUtils.FORMAT_NO_YEAR | android.text.format.DateUtils.FORMAT_SHOW_WEEKDAY);
		}

		// The non-relative path puts the abbreviated weekday (EE) and a comma before the MEDIUM
		// date, e.g. Tue, Mar 4, 2014 in US English. A new formatter is built for each call, so no
		// SimpleDateFormat instance is shared between callers.
		SimpleDateFormat formatter = new SimpleDateFormat("EE", Locale.getDefault());
		String dayOfTheWeek = formatter.format(dateTime);
		return dayOfTheWeek + ", " + DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(dateTime);
	}

	/**
	 * The long date with the month's name, e.g. "March 4, 2014" in English.
	 */
	public static String formatDateWithMonthName(Date dateTime, Context context) {
		if (dateTime == null) {
			return "";
		}
		return DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault()).format(dateTime);
	}

	/**
	 * The day and the abbreviated month without year and weekday, e.g. "Mar 4" in US English.
	 */
	public static String formatDateWithoutYearAndWeekDay(Date dateTime, Context context, boolean showTodayDate) {
		if (dateTime == null) {
			return "";
		}
		if (showTodayDate && DateUtils.isToday(dateTime)) {
			return context.getResources().getString(R.string.today);
		}
		return android.text.format.DateUtils.formatDateTime(context, dateTime.getTime(), android.text.format.DateUtils.FORMAT_ABBREV_MONTH | android.text.format.DateUtils.FORMAT_SHOW_DATE | android.text.format.DateUtils.FORMAT_NO_YEAR);
	}

	/**
	 * The abbreviated weekday, day and month without year, e.g. "Tue, Mar 4" in US English.
	 */
	public static String formatDateWithWeekDayWithoutYear(Date dateTime) {
		if (dateTime == null) {
			return "";
		}
		// The skeleton EEEMMMd is reordered into the locale's preferred field order before
		// formatting.
		String pattern = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), "EEEMMMd");
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(dateTime);
	}

	public static String formatMonthOnly(Date dateTime) {
		if (dateTime == null) {
			return "";
		}
		SimpleDateFormat formatter = new SimpleDateFormat("MMM", Locale.getDefault());
		return formatter.format(dateTime);
	}

	public static String formatMonthAndYearOnly(Date dateTime) {
		if (dateTime == null) {
			return "";
		}
		SimpleDateFormat formatter = new SimpleDateFormat("MMM yyyy", Locale.getDefault());
		return formatter.format(dateTime);
	}

	public static String formatFullMonthAndYear(Date dateTime) {
		if (dateTime == null) {
			return "";
		}
		// LLLL is the stand-alone full month name, which differs from MMMM in languages that
		// inflect month names inside a date.
		SimpleDateFormat formatter = new SimpleDateFormat("LLLL yyyy", Locale.getDefault());
		return formatter.format(dateTime);
	}

	public static String formatLongMonthOnly(Date dateTime) {
		if (dateTime == null) {
			return "";
		}
		SimpleDateFormat formatter = new SimpleDateFormat("LLLL", Locale.getDefault());
		return formatter.format(dateTime);
	}

	public static String formatDayOnly(Date dateTime) {
		if (dateTime == null) {
			return "";
		}
		SimpleDateFormat formatter = new SimpleDateFormat("d", Locale.getDefault());
		return formatter.format(dateTime);
	}

	public static String formatYearOnly(Date dateTime) {
		if (dateTime == null) {
			return "";
		}
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy", Locale.getDefault());
		return formatter.format(dateTime);
	}

	public static String formatShortDateWithMediumTime(Date dateTime, Context context) {
		if (dateTime == null) {
			return "";
		}
		// The date part never becomes the today string, because formatShortDate has no such check.
		return StringUtils.format2Values(formatShortDate(dateTime), formatMediumTime(dateTime, context), StringUtils.Format2Values.COMMA_WITH_SPACE);
	}

	public static String formatShortDateWithShortTime(Date dateTime, Context context) {
		if (dateTime == null) {
			return "";
		}
		return StringUtils.format2Values(formatShortDate(dateTime), formatShortTime(dateTime, context), StringUtils.Format2Values.SPACE);
	}

	public static String formatShortTimeWithoutAMPM(Date dateTime, Context context){

		if (dateTime == null) {
			return "";
		}

		// H counts 0 to 23 and h counts 1 to 12, so 14:05 prints as 14:05 or as 2:05; any AM or PM
		// marker is left to the caller.
		if (is24HourFormat(context)) {
			SimpleDateFormat onlyTimeWithoutAMPM = new SimpleDateFormat("H:mm", Locale.getDefault());
			return onlyTimeWithoutAMPM.format(dateTime);
		}

		SimpleDateFormat onlyTimeWithoutAMPM = new SimpleDateFormat("h:mm", Locale.getDefault()); // H - 24hour. h - 12hour
		return onlyTimeWithoutAMPM.format(dateTime);
	}

	public static String formatHourAndAMPMOnly(Date dateTime){
		if (dateTime == null) {
			return "";
		}
		// Hour and marker only, e.g. 2 PM, whatever the locale's 24-hour setting is.
		SimpleDateFormat onlyHourAndAMPMFormatter = new SimpleDateFormat("h a", Locale.getDefault());
		return onlyHourAndAMPMFormatter.format(dateTime);
	}

	public static String formatOnlyAMPM(Date dateTime){

		if (dateTime == null) {
			return "";
		}

		SimpleDateFormat onlyAMPMFormatter = new SimpleDateFormat("a", Locale.getDefault());
		return onlyAMPMFormatter.format(dateTime);
	}

	public static DateFormat getShortTimeFormat(Context context) {
		// Built from the default locale at each call, so a locale change is picked up on the next
		// call.
		return DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());
	}

	public static DateFormat getMediumTimeFormat(Context context) {
		return DateFormat.getTimeInstance(DateFormat.MEDIUM, Locale.getDefault());
	}

    /**
     * We check if the day or month is first in given format. If fo example for MEDIUM format it's DD/MM that means the day is first.
     * If we have just MM/YYYY (what means month before year) then the method returns false - as there is no M and D next to each other.
     */
    public static boolean isMonthBeforeDayInDate(){
        // The MEDIUM pattern is cast to SimpleDateFormat to read its letters. Each index is the
        // first occurrence of either letter case, and a missing letter gives -1.
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
        String pattern = ((SimpleDateFormat) dateFormat).toPattern();
        int day = Math.max(pattern.indexOf("d"), pattern.indexOf("D"));
        int month = Math.max(pattern.indexOf("m"), pattern.indexOf("M"));
		// Example: with a pattern such as MMM d, y, day is 4 and month is 0, so true; with d MMM
		// y, day is 0 and month is 2, so false.
		return day >= month;
	}

	public static DateFormat getDefaultDateFormat() {
		return DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
	}

	public static boolean is24HourFormat(Context context) {
		SimpleDateFormat format = (SimpleDateFormat) LocalizationHelper.getShortTimeFormat(context);
		String pattern = format.toPattern();
		// Any H in the locale's SHORT time pattern, such as H:mm or HH:mm, counts as 24-hour; h:mm
		// a does not.
		return pattern.contains("H");
	}

	public static String formatHours(Context context, Hour openHour, Hour closeHour) {
		// No null check here: both Hour arguments are dereferenced, so each must be non-null.
		return StringUtils.format2Values(
				LocalizationHelper.formatShortTime(openHour.getAsDate(), context),
				LocalizationHelper.formatShortTime(closeHour.getAsDate(), context),
				StringUtils.Format2Values.DASH_WITH_SPACES);
	}

	public static String formatTimeWithTimeZone(Context context, Date time) {
		if (time == null) {
			return "";
		}

		// Hours only, plus the zone: 14:05 gives 14 and the zone name in 24-hour locales, or 2 PM
		// and the zone name otherwise.
		if (is24HourFormat(context)) {
			SimpleDateFormat onlyTimeTimeZoneFormatter = new SimpleDateFormat("HH zzz", Locale.getDefault());
			return onlyTimeTimeZoneFormatter.format(time);
		} else {
			SimpleDateFormat onlyTimeTimeZoneFormatter = new SimpleDateFormat("h a zzz", Locale.getDefault());
			return onlyTimeTimeZoneFormatter.format(time);
		}
	}

	public static String formatWeekDay(Context context, Date time, boolean showTodayDate) {
		if (time == null) {
			return "";
		}

		Calendar calendar = CalendarUtils.getCalendarInstance();
		calendar.setTime(time);
		if (DateUtils.isToday(calendar) && showTodayDate) {
			return context.getResources().getString(R.string.today);
		}

		// EEEE is the full weekday name, e.g. Tuesday.
		SimpleDateFormat weekdayFormatter = new SimpleDateFormat("EEEE", Locale.getDefault());
		return weekdayFormatter.format(time);
	}

	public static String[] getWeekDays() {
		// Indexed by Calendar.SUNDAY through Calendar.SATURDAY (1 to 7), so element 0 is not a
		// weekday.
		return DateFormatSymbols.getInstance(Locale.getDefault()).getWeekdays();
	}

	public static String[] getShortWeekDays() {
		// Same indexing as getWeekDays, with abbreviated names.
		return DateFormatSymbols.getInstance(Locale.getDefault()).getShortWeekdays();
	}
}
