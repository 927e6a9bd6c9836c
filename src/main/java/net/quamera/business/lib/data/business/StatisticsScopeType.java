/*
 * Time scopes for statistics. Each one pairs its JSON and toString value with a java.util.Calendar
 * field constant, which getCalendarType returns, for example Calendar.MONTH for MONTH.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;

public enum StatisticsScopeType {
    @SerializedName("day")
    DAY("day", Calendar.DATE),

    @SerializedName("week")
    WEEK("week", Calendar.WEEK_OF_YEAR),

    @SerializedName("month")
    MONTH("month", Calendar.MONTH),

    @SerializedName("year")
    YEAR("year", Calendar.YEAR),

    /**
     * -1 is not a valid Calendar field index, so this scope's calendar type cannot be passed to
     * Calendar methods such as add.
     */
    @SerializedName("custom")
    CUSTOM("custom", -1);

    private final String mValue;
    private final int mCalendarType;

    StatisticsScopeType(String v, int calendarType) {
        mValue = v;
        mCalendarType = calendarType;
    }

    public int getCalendarType() {
        return mCalendarType;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
