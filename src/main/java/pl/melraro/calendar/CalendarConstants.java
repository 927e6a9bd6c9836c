package pl.melraro.calendar;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class CalendarConstants {

    private CalendarConstants() {
    }

    /**
     * These are shared and unsynchronized, so use each from one thread at a time. Pattern letter h
     * prints hours 1 to 12.
     */
    public static final SimpleDateFormat HOUR_FORMAT = new SimpleDateFormat("ha", Locale.US);
    public static final SimpleDateFormat HOUR_WITH_MIN_FORMAT = new SimpleDateFormat("h:mma", Locale.US);
}
