/*
 * Holds a date range as two API-format strings and converts them to and from Calendar through
 * CalendarUtils on every set and get. Each getFrom or getTill call parses the stored text again.
 * The String getters return the stored text as it is.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Calendar;

import net.quamera.business.lib.utils.CalendarUtils;

public class SelectedRanges implements Serializable {

    /**
     * A shallow copy is enough, because both fields are immutable Strings. Changing the clone's
     * range leaves this instance unchanged.
     */
    @Override
    public SelectedRanges clone() {
        SelectedRanges cloned = new SelectedRanges();
        cloned.mFrom = mFrom;
        cloned.mTill = mTill;
        return cloned;
    }

    @SerializedName("start")
    private String mFrom;
    @SerializedName("end")
    private String mTill;

    public SelectedRanges(Calendar from, Calendar till) {
        mFrom = CalendarUtils.formatCalendarForApiString(from);
        mTill = CalendarUtils.formatCalendarForApiString(till);
    }

    /**
     * Used only by clone, which copies the already formatted strings instead of formatting them
     * again.
     */
    private SelectedRanges() {
    }

    public Calendar getFrom() {
        return CalendarUtils.formatApiStringToCalendar(mFrom);
    }

    public void setFrom(Calendar from) {
        mFrom = CalendarUtils.formatCalendarForApiString(from);
    }

    public Calendar getTill() {
        return CalendarUtils.formatApiStringToCalendar(mTill);
    }

    public void setTill(Calendar till) {
        mTill = CalendarUtils.formatCalendarForApiString(till);
    }

    public String getFromString() {
        return mFrom;
    }

    public String getTillString() {
        return mTill;
    }
}
