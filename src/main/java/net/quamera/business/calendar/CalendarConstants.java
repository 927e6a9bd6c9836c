package net.quamera.business.calendar;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** Class with all calendar constants. */
public final class CalendarConstants {
    /**
     * 'h' is hour 1-12 and Locale.US keeps the AM/PM marker in English, e.g. 14:00 formats as
     * "2PM".
     */
    public static final SimpleDateFormat HOUR_FORMAT = new SimpleDateFormat("ha", Locale.US);
    public static final SimpleDateFormat HOUR_WITH_MIN_FORMAT = new SimpleDateFormat("h:mma", Locale.US);

    private CalendarConstants() {

    }
}
