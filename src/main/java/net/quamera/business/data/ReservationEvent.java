/*
 * A reservation that can be moved, resized and shown with extra info, adding a title; no customer
 * is passed, so getCustomer returns null.
 */
package net.quamera.business.data;

import java.util.Date;

import net.quamera.business.calendar.data.Event;
import net.quamera.business.calendar.data.FirstEvent;
import net.quamera.business.calendar.data.MovableEvent;
import net.quamera.business.calendar.data.ResizableEvent;

public class ReservationEvent extends Event implements ResizableEvent, MovableEvent, FirstEvent {

    private String title;

    public ReservationEvent(int id, String title, Date start, Date end, String description) {
        super(id, start, end, description);
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

}
