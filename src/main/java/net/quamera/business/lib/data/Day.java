/*
 * Weekday enum numbered 0 for Sunday through 6 for Saturday, which differs from
 * java.util.Calendar, where Sunday is 1 and Saturday 7. Gson reads a day from the quoted number in
 * its SerializedName, DayJsonSerializer writes it back as a bare JSON number, and fromCalendarDay
 * converts Calendar constants into this enum.
 */
package net.quamera.business.lib.data;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.Calendar;

/**
 * <pre>
 * Class representing WEEK DAY
 * Note: Starts on SUNDAY (keep in mind when converting to CALENDAR DAY
 * </pre>
 */
public enum Day {
    @SerializedName("1")
    MONDAY(1, "Monday"),
    @SerializedName("2")
    TUESDAY(2, "Tuesday"),
    @SerializedName("3")
    WEDNESDAY(3, "Wednesday"),
    @SerializedName("4")
    THURSDAY(4, "Thursday"),
    @SerializedName("5")
    FRIDAY(5, "Friday"),
    @SerializedName("6")
    SATURDAY(6, "Saturday"),
    @SerializedName("0")
    SUNDAY(0, "Sunday");

    /**
     * Written to JSON by DayJsonSerializer and returned by getValue; it is not the ordinal, since
     * MONDAY has ordinal 0 but value 1.
     */
    private int mValue; //This is arbitrary (our standard)
    private String mName;

    Day(int value, String name) {
        mValue = value;
        mName = name;
    }

    /**
     * Returns the display name rather than the constant name, so Day.valueOf(day.toString())
     * throws, because "Monday" is not "MONDAY".
     */
    public String toString() {
        return mName;
    }

    public int getValue() {
        return mValue;
    }


    /**
     * Takes effect only once registered with a Gson builder; it writes a number, such as 0 for
     * SUNDAY, while reading still uses the SerializedName string.
     */
    public static class DayJsonSerializer implements JsonSerializer<Day> {
        @Override
        public JsonElement serialize(Day src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.mValue);
        }
    }

    /**
     * Maps a Calendar.DAY_OF_WEEK value to a Day: Calendar.MONDAY (2) gives MONDAY, whose value is
     * 1. Calendar.SUNDAY and any other number, including ones out of range, fall to the default
     * and give SUNDAY.
     */
    public static Day fromCalendarDay(int calendarDay) {
        Day result;
        switch (calendarDay) {
            case Calendar.MONDAY: {
                result = MONDAY;
                break;
            }
            case Calendar.TUESDAY: {
                result = TUESDAY;
                break;
            }
            case Calendar.WEDNESDAY: {
                result = WEDNESDAY;
                break;
            }
            case Calendar.THURSDAY: {
                result = THURSDAY;
                break;
            }
            case Calendar.FRIDAY: {
                result = FRIDAY;
                break;
            }
            case Calendar.SATURDAY: {
                result = SATURDAY;
                break;
            }
            default: {
                result = SUNDAY;
            }
        }
        return result;
    }
}
