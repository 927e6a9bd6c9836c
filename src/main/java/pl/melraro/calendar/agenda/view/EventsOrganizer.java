/*
 * Abstract strategy that positions a list of views; subclasses decide how.
 */
package pl.melraro.calendar.agenda.view;

import android.view.View;

import java.util.List;

abstract class EventsOrganizer {

	public abstract void organize(List<View> views);
}
