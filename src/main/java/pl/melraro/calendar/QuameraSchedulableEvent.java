/*
 * An Event that also carries the SchedulableEvent and MovableEvent marker interfaces; it adds no
 * state and hands all four constructor arguments to Event unchanged.
 */
package pl.melraro.calendar;

import java.util.Date;

import pl.melraro.calendar.agenda.data.Event;
import pl.melraro.calendar.agenda.data.MovableEvent;
import pl.melraro.calendar.agenda.data.SchedulableEvent;

public class QuameraSchedulableEvent extends Event implements SchedulableEvent,MovableEvent {
    public QuameraSchedulableEvent(int id, Date startDate, Date endDate, String description) {
        super(id, startDate, endDate, description);
    }
}
