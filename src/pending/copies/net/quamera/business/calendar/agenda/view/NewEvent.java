/*
 * Event subclass that also implements MovableEvent and adds no behavior; the constructor passes
 * id, times and title straight to Event.
 */
package net.quamera.business.calendar.agenda.view;

import java.util.Date;

import net.quamera.business.calendar.agenda.data.Event;
import net.quamera.business.calendar.agenda.data.MovableEvent;

class NewEvent extends Event implements MovableEvent {
    public NewEvent(int id, Date startTime, Date endTime, String title) {
        super(id, startTime, endTime, title);
    }
}
