package net.quamera.business.lib.data;

import android.util.Log;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import net.quamera.common.base.utils.StringUtils;

/**
 * <pre>
 * Class representing HOUR
 * </pre>
 */
public class Hour implements Cloneable, Serializable, Comparable<Hour> {

    private static final long serialVersionUID = 84316301596610086L;
    private final static String TAG = "Hour";

    private int mHour = 0;
    private int mMinute = 0;

    /**
     * Constructor.
     */
    public Hour(int hour, int minute) {
        mHour = hour;
        mMinute = minute;

        validate();
    }

    public Hour(Hour hour) {
        mHour = hour.mHour;
        mMinute = hour.mMinute;

        validate();
    }

    /**
     * Splits a total minute count, e.g. 90 gives 1:30 and 1500 gives 25:00, which validate() turns
     * into 23:59.
     */
    public Hour(int minutes) {
        mHour = minutes / 60;
        mMinute = minutes % 60;

        validate();
    }

    /**
     * Adds given MINUTES to this hour; negative values are subtracted.
     */
    public void addMinutes(int minutes) {

        if (minutes < 0) {
            subtractMinutes(-minutes);

            return;
        }

        // Carries whole hours, e.g. 10:50 plus 25: the loop moves to 11:00 with minutes at -35, so
        // mMinute ends at 15. Going past midnight clamps to 23:59.
        while (mMinute + minutes >= 60) {
            mHour++;
            minutes -= 60;
        }

        mMinute += minutes;
        validate();
    }

    private void subtractMinutes(int minutes) {

        if (minutes < 0) {
            throw new RuntimeException(StringUtils.formatSafe("Invalid argument: %d:, must be >= 0", minutes));
        }

        // Borrows whole hours, e.g. 10:10 minus 25 gives 9:45. Going below 0:00 leaves a negative
        // hour, which validate() does not reject.
        while (mMinute - minutes < 0) {
            mHour--;
            minutes -= 60;
        }

        mMinute -= minutes;
        validate();
    }


    /**
     * Loads HOUR from a string
     */
    public static Hour fromString(String hourString) {
        // Returns null on any failure, including null input, a missing colon or non-digits. "9:5"
        // parses as 9:05.
        Hour hour = null;
        try {
            String[] hourAndMinutes = hourString.split(":");
            hour = new Hour(Integer.parseInt(hourAndMinutes[0]), Integer.parseInt(hourAndMinutes[1]));
        } catch (Exception e) {
            Log.d(TAG, "fromString exc " + e.getMessage());
        }

        return hour;
    }


    /* Getters and setters */
    public void setHour(int hour) {
        // setHour(24) also changes the minute, because validate() turns the result into 23:59.
        this.mHour = hour;
        validate();
    }

    public void setMinute(int minute) {
        this.mMinute = minute;
        validate();
    }

    public int getHour() {
        return mHour;
    }

    public int getMinute() {
        return mMinute;
    }

    public int getDurationInMinutes() {
        return mHour * 60 + mMinute;
    }


    /**
     * Validates the correctness of internal state (if values are in its range).
     */
    private void validate() {
        // An hour of 24 or more is clamped to 23:59 rather than rejected. Negative values pass
        // through unchanged.
        if (mHour == 24 && mMinute == 0) {
            mHour = 23;
            mMinute = 59;
        } else if (mHour >= 24) {
            mHour = 23;
            mMinute = 59;
        }

        if (mMinute > 59) {
            mMinute = 59;
        }

        if (mHour >= 24 || mMinute >= 60) {
            throw new RuntimeException(StringUtils.formatSafe("Invalid time: %d:%d", mHour, mMinute));
        }
    }

    /**
     * Converts the object to other common object (a DATE).
     */
    public Date getAsDate() {
        // Keeps today's date and the current seconds and milliseconds. Only the hour and minute
        // are replaced.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, mHour);
        cal.set(Calendar.MINUTE, mMinute);

        return cal.getTime();
    }

    /**
     * Converts the object to other common object (a CALENDAR).
     */
    public Calendar getAsCalendar() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, mHour);
        cal.set(Calendar.MINUTE, mMinute);

        return cal;
    }

    public boolean equals(Object object) {
        boolean result = false;
        if (object instanceof Hour) {
            Hour hour = (Hour) object;
            if ((mHour == hour.mHour) && (mMinute == hour.mMinute)) {
                result = true;
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Stays consistent with equals(), e.g. 1:30 gives (1+1)*60+2000+30 = 2150.
        int totalMinutes = 0;
        totalMinutes = mHour + 1;
        totalMinutes *= 60;
        totalMinutes += 2000;
        totalMinutes += mMinute;

        return totalMinutes;
    }

    /**
     * Clones the object.
     */
    public Object clone() {
        return new Hour(mHour, mMinute);
    }

    public String toDurationString() {
        if (mHour != 0) {
            if (mMinute == 0) {
                return StringUtils.formatSafe("%dh", mHour);
            }
            // Minutes are not zero-padded, e.g. 1:05 gives "1h:5m".
            return StringUtils.formatSafe("%dh:%dm", mHour, mMinute);
        }
        return StringUtils.formatSafe("%dm", mMinute);
    }

    /**
     * Returns duration string with time format (Eg. "14:15")
     */
    public String toDurationStringWithoutSymbols() {
        // Neither field is zero-padded, e.g. 9:05 gives "9:5".
        return StringUtils.formatSafe("%d:%d", mHour, mMinute);
    }

    /**
     * Compare other Hour object.
     * If other Hour object is null return -1 value, because our object is above null.
     * Otherwise pass real difference of two values.
     *
     * @param another Hour object to compare
     * @return difference value of two Hour objects, -1 if second is null
     */
    @Override
    public int compareTo(Hour another) {
        // Returning -1 puts this object before null, so nulls sort last.
        if (another == null) {
            return -1;
        }
        return this.getDurationInMinutes() - another.getDurationInMinutes();
    }
}
