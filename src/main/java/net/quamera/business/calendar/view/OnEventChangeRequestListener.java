/*
 * Event callbacks: open details for an event, ask for a new event in a day between two dates, or
 * reschedule an event to a resource, typed as Object, and a time range.
 */
package net.quamera.business.calendar.view;

import java.util.Date;

import net.quamera.business.calendar.data.CalendarDay;
import net.quamera.business.calendar.data.calendarevents.CalendarEvent;

public interface OnEventChangeRequestListener {

	void onEventDetailsRequested(CalendarEvent event);

	void onNewEventRequested(CalendarDay calendarDay, Date startDate, Date endDate);

	void onEventNewScheduleRequested(CalendarEvent event, Object resource, Date startDate, Date endDate);

}
