/*
 * Supplies the views an agenda needs in two modes. Schedule mode gets a view per event (given the
 * current event and a highlight flag), a view for a new event and a handle resource id per event.
 * Events mode gets a header view, event views and a no-results view built from the date, resource
 * type, filter, offset and resource name.
 */
package pl.melraro.calendar.agenda.view;

import android.view.View;

import java.util.Date;

import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.lib.data.calendar.FilterByResourceType;

import pl.melraro.calendar.agenda.data.Event;

public interface EventsViewAdapter {

	public View createViewForScheduleMode(Event event, Event currentEvent, boolean highlighted);

	public View createViewForNewScheduleModeEvent(Event event);

	public int getHandleResId(Event event);

	public View createHeaderViewForEventsMode(ResourceType resourceType, FilterByResourceType filterByResourceType, int displayedDays, int headerCount, String dateString, boolean hasMoreBefore);

	public EventModeViewInterface createViewForEventsMode();

	public EventModeViewInterface createNoResultsViewForEventsMode(Date date, ResourceType type, FilterByResourceType filterResourceType, int eventsOffset, String resourceName);

}
