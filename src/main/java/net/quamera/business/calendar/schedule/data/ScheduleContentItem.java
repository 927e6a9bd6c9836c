/*
 * Mutable holder for one schedule cell: its date, its start and end hours, and display flags such
 * as selected, inactive, pressed, forbidden, closed or customized. Every flag starts false and
 * changes only through its own setter. Nothing here keeps the flags consistent with one another,
 * so callers decide which combinations are meaningful.
 */
package net.quamera.business.calendar.schedule.data;

import java.util.Calendar;

import net.quamera.business.utils.DateUtils;

public class ScheduleContentItem {

    /**
     * The setters store the caller's Calendar reference, not a copy, so later changes to that
     * object show through the getters.
     */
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
    private boolean mIsClosed;

    public void setDate(Calendar date) {
        mDate = date;
    }

    public Calendar getDate() {
        return mDate;
    }

    public Calendar getEndHour() {
        return mEndHour;
    }

    public void setEndHour(Calendar endHour) {
        mEndHour = endHour;
    }

    public Calendar getStartHour() {
        return mStartHour;
    }

    public void setStartHour(Calendar startHour) {
        mStartHour = startHour;
    }

    /**
     * Needs setDate first, because a null mDate throws here. The day is not zero-padded, so the
     * 5th gives "5".
     */
    public String getDayInMonth() {
        return Integer.toString(mDate.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Delegates to DateUtils.isToday on the stored date on each call, so the answer follows the
     * current clock and is never cached.
     */
    public boolean isToday() {
        return DateUtils.isToday(mDate);
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    /**
     * The parameter has the same name as the field, so the this. qualifier is what writes the
     * field.
     */
    public void setIsSelected(boolean mIsSelected) {
        this.mIsSelected = mIsSelected;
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

    public void setIsPressed(boolean mIsPressed) {
        this.mIsPressed = mIsPressed;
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

    public void setIsWithEmptyShift(boolean withEmptyShift) {
        this.mIsWithEmptyShift = withEmptyShift;
    }

    public void setIsWithMonthName(boolean withMonthName) {
        this.mIsWithMonthName = withMonthName;
    }

    public boolean isWithMonthName() {
        return mIsWithMonthName;
    }

    public void setIsCustomized(boolean customized) {
        this.mIsCustomized = customized;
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
