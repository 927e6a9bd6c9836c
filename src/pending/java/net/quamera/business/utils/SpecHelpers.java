package net.quamera.business.utils;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.lib.data.business.Hours;

public final class SpecHelpers {

    public static final int MINUTE_STEP = 15;

    private SpecHelpers() {}

    /**
     * Returns default start time for new calendar event.
     */
    public static Date getDefaultStartTimeForNewEvent(Context context) {
        Log.d("SpecHelpers", "getDefaultStartTimeForNewEvent");
        // The rounding below always moves forward, even from an exact step: 10:07 becomes 10:15
        // and 10:30 becomes 10:45. Seconds and milliseconds are kept.
        Calendar outTime = CalendarUtils.getCalendarInstance();

        // Round subject start time to next minute step
        outTime.add(Calendar.MINUTE, MINUTE_STEP - outTime.get(Calendar.MINUTE) % MINUTE_STEP);
        List<Hours> hours = null;
        if (QuameraApplication.getBusinessDetails(context) != null) {
            hours = QuameraApplication.getBusinessDetails(context).getOpenHours();
        }
        // With no business details or no open hours, an empty list is passed.
        if (hours == null) {
            hours = new ArrayList<Hours>();
        }
        // Searches from the rounded time with 30 and the open hours. When nothing is found, the
        // rounded time itself is returned.
        Date returnTime = DateUtils.getNextEventTime((Calendar) outTime.clone(), 30, hours);
        if (returnTime == null) {
            returnTime = outTime.getTime();
        }
        Log.d("SpecHelpers", "getDefaultStartTimeForNewEvent " + returnTime);
        return returnTime;
    }

    /**
     * Returns start time with minute step given source calendar.
     * @param inTime input time
     * @param context context
     * @return default start time of new event for specific calendar.
     */
    public static Date getStartTimeForNewEventFromCalendar(Calendar inTime, Context context) {
        // Clones so the caller's calendar is left as is; the context is not used. An exact step
        // still advances, so 9:45 becomes 10:00.
        Calendar outTime = (Calendar) inTime.clone();
        // Round subject start time to next minute step
        outTime.add(Calendar.MINUTE, MINUTE_STEP - inTime.get(Calendar.MINUTE) % MINUTE_STEP);
        return outTime.getTime();
    }

    /**
     * Returns calendar event start time which is matching minute step.
     * @param inTime input time
     * @return start time for event
     */
    public static Calendar getStartTimeWithMinuteStep(Calendar inTime) {
        // A time already on a step is returned unchanged as a copy, so 9:45 stays 9:45 while 9:46
        // becomes 10:00.
        Calendar outTime = (Calendar) inTime.clone();
        // Don't change anything, if start time is already rounded to minute step
        if (outTime.get(Calendar.MINUTE) % MINUTE_STEP == 0) {
            return outTime;
        }
        // Round subject start time to next minute step
        outTime.add(Calendar.MINUTE, MINUTE_STEP - outTime.get(Calendar.MINUTE) % MINUTE_STEP);
        return outTime;
    }

}
