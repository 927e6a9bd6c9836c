/*
 * Mutable per-day model for a schedule cell. It holds the day's Calendar, a start and an end hour,
 * and independent display flags (selected, inactive, pressed, forbidden, empty shift, month name,
 * customized, closed) that callers set and later read back. Cell text is derived on demand from
 * the stored date, so setDate must run before getDayInMonth, getDayShortName or isToday.
 */
package pl.melraro.calendar.schedule.data;

import android.content.Context;

import java.util.Calendar;
import java.util.Locale;

import pl.melraro.calendar.util.DateHelper;

public class ScheduleContentItem {
    private Calendar mDate;
    private Calendar mStartHour;
    private Calendar mEndHour;
    private boolean mIsSelected;
    private boolean mIsInactive;
    private boolean mIsPressed;
    private boolean mIsForbidden;
    private boolean mIsWithEmptyShift;
    private boolean mIsWithMonthName;
    private boolean mIsCustomized;
    /**
     * Read only by getDayShortName and fixed at construction.
     */
    private Locale mLocale;
    private boolean mIsClosed;

    public ScheduleContentItem(Locale locale) {
        mLocale = locale;
    }

    /**
     * Stores the caller's Calendar by reference, so later changes to that object show through
     * every getter that reads the date.
     */
    public void setDate(Calendar date) {
        this.mDate = date;
    }

    public Calendar getDate() {
        return mDate;
    }

    public Calendar getEndHour() {
        return mEndHour;
    }

    public void setEndHour(Calendar endHour) {
        this.mEndHour = endHour;
    }

    public Calendar getStartHour() {
        return mStartHour;
    }

    public void setStartHour(Calendar startHour) {
        this.mStartHour = startHour;
    }

    /**
     * Gives the day of month without padding: the 5th gives "5" and the 23rd gives "23". Throws
     * NullPointerException if no date was set.
     */
    public String getDayInMonth() {
        return Integer.toString(mDate.get(Calendar.DAY_OF_MONTH));
    }

    public String getDayShortName() {
        // Gives the weekday abbreviation for the stored locale; for example, a Monday with
        // Locale.ENGLISH gives "Mon".
        return mDate.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, mLocale);
    }

    /**
     * The comparison is done by DateHelper, and the Context is passed straight through.
     */
    public boolean isToday(Context context) {
        return DateHelper.isToday(context, mDate);
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.mIsSelected = isSelected;
    }

    public boolean isInactive() {
        return mIsInactive;
    }

    public void setIsInactive(boolean isInactive) {
        this.mIsInactive = isInactive;
    }

    public boolean isPressed() {
        return mIsPressed;
    }

    public void setIsPressed(boolean isPressed) {
        this.mIsPressed = isPressed;
    }

    public boolean isForbidden() {
        return mIsForbidden;
    }

    public void setForbidden(boolean isForbidden) {
        this.mIsForbidden = isForbidden;
    }

    public boolean isWithEmptyShift() {
        return mIsWithEmptyShift;
    }

    public void setIsWithEmptyShift(boolean isWithEmptyShift) {
        this.mIsWithEmptyShift = isWithEmptyShift;
    }

    public void setIsWithMonthName(boolean isWithMonthName) {
        this.mIsWithMonthName = isWithMonthName;
    }

    public boolean isWithMonthName() {
        return mIsWithMonthName;
    }

    public void setIsCustomized(boolean isCustomized) {
        this.mIsCustomized = isCustomized;
    }

    public boolean isCustomized() {
        return mIsCustomized;
    }

    public void setIsClosed(boolean isClosed) {
        this.mIsClosed = isClosed;
    }

    public boolean isClosed() {
        return mIsClosed;
    }
}
