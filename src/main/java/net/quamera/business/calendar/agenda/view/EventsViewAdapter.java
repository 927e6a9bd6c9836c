/*
 * Contract for building the views of events in schedule mode and giving the handle drawable
 * resource for an event.
 */
package net.quamera.business.calendar.agenda.view;

import android.view.View;

import net.quamera.business.calendar.agenda.data.Event;

public interface EventsViewAdapter {

    public View createViewForScheduleMode(Event triggeredEvent, Event event);

    public int getHandleResId(Event event);

    public View createViewForNewScheduleModeEvent(Event event);
}
