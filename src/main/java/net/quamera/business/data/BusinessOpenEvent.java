/*
 * A period when the business is open, treated as an available period for its row and shown apart
 * from grouped events.
 */
package net.quamera.business.data;

import java.util.Date;

import net.quamera.business.calendar.data.AvailableEvent;
import net.quamera.business.calendar.data.Event;
import net.quamera.business.calendar.data.NonGroupingEvent;

public class BusinessOpenEvent extends Event implements AvailableEvent, NonGroupingEvent {

    public BusinessOpenEvent(int id, Date start, Date end, String description) {
        super(id, start, end, description);
    }

}
