/*
 * Wraps one week's start date as the API string that Gson writes under "week_start_date", for use
 * in the weeks list of a template action request.
 */
package net.quamera.business.lib.data.business.schedule;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Calendar;

import net.quamera.business.lib.utils.CalendarUtils;

/**
 * Class representing single date entry in {@link PerformActionOnWorkScheduleTemplatesParams#getWeeks()} list
 */
public class WeekStartDate implements Serializable {

    @SerializedName("week_start_date")
    private String mWeekStartDate;

    /**
     * Only the formatted string is kept and the Calendar is not stored, so later changes to that
     * Calendar do not reach this object.
     */
    public WeekStartDate(Calendar weekStartDate) {
        mWeekStartDate = CalendarUtils.formatCalendarForApiString(weekStartDate);
    }

    public String getWeekStartDate() {
        return mWeekStartDate;
    }

    /**
     * Formats the new Calendar the same way as the constructor and replaces the previous string.
     */
    public void setWeekStartDate(Calendar weekStartDate) {
        mWeekStartDate = CalendarUtils.formatCalendarForApiString(weekStartDate);
    }
}
