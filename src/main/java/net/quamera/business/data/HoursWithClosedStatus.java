/*
 * Keeps a list of Hours ranges together with a closed flag, and proposes the slot that should
 * follow the last range. The list starts empty, but setHours may store null, so most accessors
 * check for null and treat it as empty, and addHours recreates the list when needed. A position
 * past the end is ignored or answered with null, but a negative position goes straight to the
 * list, which throws.
 */
package net.quamera.business.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.quamera.business.lib.data.Hour;
import net.quamera.business.lib.data.business.Hours;

public class HoursWithClosedStatus {

    private List<Hours> mHours = new ArrayList<>();
    private boolean mClosed;


    public HoursWithClosedStatus(boolean closed) {
        mClosed = closed;
    }

    public List<Hours> getHours() {
        return mHours;
    }

    public void setHours(List<Hours> hours) {
        mHours = hours;
    }

    public boolean isClosed() {
        return mClosed;
    }

    public void setClosed(boolean closed) {
        mClosed = closed;
    }

    public int getHoursSize() {
        if (mHours == null) {
            return 0;
        }
        return mHours.size();
    }

    public void addHours(Hours hours) {
        if(mHours == null) {
            mHours = new ArrayList<>();
        }
        mHours.add(hours);
    }

    public void removeHours(int position) {
        if (mHours != null && position < mHours.size()) {
            mHours.remove(position);
        }
    }

    public Hours getHours(int position) {
        if (mHours == null || mHours.size() == 0 || position >= mHours.size()) {
            return null;
        }
        return mHours.get(position);
    }

    public Hours getFirstHours() {
        if (mHours == null || mHours.size() == 0) {
            return null;
        }
        return mHours.get(0);
    }

    public Hours getLastHours() {
        if (mHours == null || mHours.size() == 0) {
            return null;
        }
        return mHours.get(mHours.size() - 1);
    }

    public void setHours(int position, Hours hours) {
        if (mHours != null && position < mHours.size()) {
            mHours.set(position, hours);
        }
    }

    /**
     * Uses the natural ordering of Hours, so getFirstHours and getLastHours follow that ordering
     * only after this has run.
     */
    public void sortHours() {
        if (mHours != null) {
            Collections.sort(mHours);
        }
    }

    /**
     * Unlike the other accessors, this reads the last entry without checks, so it throws on a null
     * or empty list; add at least one range first.
     */
    public Hour[] getNextStartAndEndHours() {
        Hours lastHours = mHours.get(mHours.size() - 1);
        Hour nextStartHour = new Hour(lastHours.getTillHourAsHour());
        Hour nextEndHour;
        // Before 23:00 the proposal is a one-hour slot that starts an hour after the last range
        // ends: till 14:30 gives 15:30 to 16:30.
        if (nextStartHour.getHour() < 23) {
            nextStartHour.addMinutes(60);
            nextEndHour = new Hour(nextStartHour);
            nextEndHour.addMinutes(60);
        } else { // Last hour of the day, so the range ends at 23:59
            // From 23:00 on, only a short gap is left: till 23:10 gives 23:15 to 23:59.
            nextStartHour.addMinutes(5);
            nextEndHour = new Hour(23, 59);
        }
        return new Hour[] {nextStartHour, nextEndHour};
    }
}
