package net.quamera.business.calendar.view;

import android.view.View;

import java.util.List;

/**
 * Base class for events organizer - this class is responsible for organizing event data in calendar layout
 */
abstract class EventsOrganizer {

	/** Should arrange layout params for each view on the list */
	public abstract void organize(List<View> viewList);

}
