package net.quamera.business.calendar.view;

import android.view.View;

import net.quamera.business.calendar.data.calendarevents.CalendarEvent;

/**
 * EventsViewAdapter is responsible for creating event views for special modes
 */
public interface EventsViewAdapter {

	View createViewForScheduleMode(CalendarEvent event, CalendarEvent newEvent);
	View createViewForNewScheduleModeEvent(CalendarEvent event);
	/**
	 * Returns the drawable resource id of the handle shown for the given event.
	 */
	int getHandleResId(CalendarEvent event);

}
