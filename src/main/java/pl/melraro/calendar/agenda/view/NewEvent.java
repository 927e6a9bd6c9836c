/*
 * An Event that also implements MovableEvent, built from an id, start and end dates and a name.
 */
package pl.melraro.calendar.agenda.view;

import java.util.Date;

import pl.melraro.calendar.agenda.data.Event;
import pl.melraro.calendar.agenda.data.MovableEvent;

class NewEvent extends Event implements MovableEvent {
	public NewEvent(int id, Date startDate, Date endDate, String name) {
		super(id, startDate, endDate, name);
	}
}
