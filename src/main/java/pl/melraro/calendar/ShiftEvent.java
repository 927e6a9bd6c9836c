/*
 * An Event for one work shift that stores its ShiftType and works out the shift's length once, at
 * construction, as an Hour of whole hours and minutes. Callers set the week-mode and last-on-page
 * flags afterwards. The class also carries the SchedulableEvent, FirstEvent and CountableEvent
 * marker interfaces.
 */
package pl.melraro.calendar;

import android.text.format.DateUtils;

import java.util.Date;

import net.quamera.business.lib.data.Hour;

import pl.melraro.calendar.agenda.data.CountableEvent;
import pl.melraro.calendar.agenda.data.Event;
import pl.melraro.calendar.agenda.data.FirstEvent;
import pl.melraro.calendar.agenda.data.SchedulableEvent;

public class ShiftEvent extends Event implements SchedulableEvent, FirstEvent, CountableEvent {

    private ShiftType shiftType;
    private Hour mDuration;
    private boolean mIsForWeekMode;
    private boolean mIsLastOnPage;
    private boolean mContainsEmptyShift;
    private boolean mShouldShowEmptyShiftInfo;

    public ShiftEvent(Date startDate, Date endDate, ShiftType shiftType) {
        // Every shift gets id 0 and an empty description, so Event.equals and hashCode treat any
        // two ShiftEvents as equal.
        super(0, startDate, endDate, "");

        // Splits the span into whole hours plus leftover whole minutes, dropping any seconds. For
        // example, 9:00 to 17:30 gives len 30,600,000 ms, hours 8, remainder 1,800,000 ms and
        // minutes 30, so the result is Hour(8, 30).
        long len = endDate.getTime() - startDate.getTime();
        int hours = (int) (len / DateUtils.HOUR_IN_MILLIS);
        int minutesLess = (int) (len - (int) DateUtils.HOUR_IN_MILLIS * hours);
        int minutes = minutesLess / (int) DateUtils.MINUTE_IN_MILLIS;
        mDuration = new Hour(hours, minutes);

        this.shiftType = shiftType;
    }

    public Hour getDuration() {
        return mDuration;
    }

    public ShiftType getShiftType() {
        return shiftType;
    }

    public boolean isForWeekMode() {
        return mIsForWeekMode;
    }

    public void setIsForWeekMode(boolean isForWeekMode) {
        mIsForWeekMode = isForWeekMode;
    }

    public void setLastOnPage(boolean isLast) {
        mIsLastOnPage = isLast;
    }

    public boolean isLastOnPage() {
        return mIsLastOnPage;
    }

    public void setContainsEmptyShift(boolean containsEmptyShift) {
        mContainsEmptyShift = containsEmptyShift;
    }

    public enum ShiftType {
        RESOURCE, BUSINESS, CLOSED, NOT_WORKING, EMPTY
    }
}
