/*
 * A plain Event with no tag interfaces and no fields of its own.
 */
package net.quamera.business.data;

import java.util.Date;

import net.quamera.business.calendar.data.Event;

public class MoreEvent extends Event {

    public MoreEvent(int id, Date start, Date end, String description) {
        super(id, start, end, description);
    }

}
