/*
 * Converts between Date or Calendar values and text in three fixed patterns. Each public method
 * picks one of the pattern constants and hands it to format or parse, and the Calendar overloads
 * first unwrap to a Date with getTime.
 */
package net.quamera.business.lib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the API writes them: "yyyy-MM-dd'T'HH:mm", with seconds, or the date alone. A null
 * argument, and text that doesn't parse, give null. A new formatter is made per call, since
 * SimpleDateFormat isn't thread safe.
 */
public final class DateFormatUtils {

    /**
     * 'T' is a quoted literal and HH is the 24-hour clock, so half past two in the afternoon reads
     * as 14:30.
     */
    private static final String FORMAT_STANDARD = "yyyy-MM-dd'T'HH:mm";
    private static final String FORMAT_WITH_SECONDS = "yyyy-MM-dd'T'HH:mm:ss";
    private static final String FORMAT_ONLY_DATE = "yyyy-MM-dd";

    private DateFormatUtils() {
    }

    public static String formatDate(Date date) {
        return format(date, FORMAT_STANDARD);
    }

    public static String formatDate(Calendar calendar) {
        return calendar == null ? null : formatDate(calendar.getTime());
    }

    public static String formatDateWithSeconds(Date date) {
        return format(date, FORMAT_WITH_SECONDS);
    }

    public static String formatOnlyDate(Date date) {
        return format(date, FORMAT_ONLY_DATE);
    }

    public static String formatOnlyDate(Calendar calendar) {
        return calendar == null ? null : formatOnlyDate(calendar.getTime());
    }

    public static Date getStringAsDate(String date) {
        return parse(date, FORMAT_STANDARD);
    }

    public static Date getStringAsDateWithSeconds(String date) {
        return parse(date, FORMAT_WITH_SECONDS);
    }

    public static Date getStringAsDateOnly(String date) {
        return parse(date, FORMAT_ONLY_DATE);
    }

    /**
     * The text is parsed in the default time zone, so the Date is that day at midnight, wrapped in
     * a Calendar of the default zone and locale.
     */
    public static Calendar getStringAsCalendarOnlyDate(String date) {
        Date parsed = getStringAsDateOnly(date);
        if (parsed == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parsed);
        return calendar;
    }

    private static String format(Date date, String pattern) {
        // Locale.US keeps digits and separators the same whatever the device locale.
        return date == null ? null : new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    private static Date parse(String date, String pattern) {
        if (date == null || date.isEmpty()) {
            return null;
        }
        try {
            // SimpleDateFormat is lenient by default and parses from the start without needing the
            // whole text. So a month of 13 rolls into the next year, and text with seconds still
            // parses against the minutes pattern, dropping the seconds.
            return new SimpleDateFormat(pattern, Locale.US).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}
