/*
 * Callbacks asking the host to create an event for a day and time range, to show an event's
 * details along with its view, or to reschedule an event to new start and end dates with an extra
 * object.
 */
package net.quamera.business.calendar.agenda.view;

import android.view.View;

import java.util.Date;

import net.quamera.business.calendar.agenda.data.DayInfo;
import net.quamera.business.calendar.agenda.data.Event;

public interface OnEventChangeRequestListener {

    void onNewEventRequested(DayInfo dayInfo, Date startTime, Date endTime);

    void onEventDetailsRequested(Event event, View view);

    void onEventNewScheduleRequested(Event event, Object object, Date startDate, Date endDate);
}
