/*
 * A period when the business is closed, treated as a closed period for its row and shown apart
 * from grouped events.
 */
package net.quamera.business.data;

import java.util.Date;

import net.quamera.business.calendar.data.ClosedEvent;
import net.quamera.business.calendar.data.Event;
import net.quamera.business.calendar.data.NonGroupingEvent;

public class BusinessClosedEvent extends Event implements ClosedEvent, NonGroupingEvent {

    public BusinessClosedEvent(int id, Date start, Date end, String description) {
        super(id, start, end, description);
    }

}
