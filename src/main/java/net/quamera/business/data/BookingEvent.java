/*
 * A booking on the calendar that can be moved, resized and shown with extra info. It adds a color,
 * paid and no-show states, an add-on flag, a main-event flag and an optional multibooking group id
 * to the base event.
 */
package net.quamera.business.data;

import java.util.Date;

import net.quamera.business.calendar.data.Event;
import net.quamera.business.calendar.data.FirstEvent;
import net.quamera.business.calendar.data.MovableEvent;
import net.quamera.business.calendar.data.ResizableEvent;

public class BookingEvent extends Event implements MovableEvent, ResizableEvent, FirstEvent {

    private int mColor;
    private boolean mMainEvent;
    /**
     * Boxed so it can be null; callers must null-check before unboxing it.
     */
    private Integer mMultibookingId;
    private boolean mPaid;
    private boolean mNoShow;
    private boolean hasAddons;

    public BookingEvent(int id, Integer multibookingId, int color, Date start, Date end, String description, String customer,
                        boolean paid, boolean noShow, boolean hasAddons, boolean mainEvent) {
        // Passes the customer on, so getCustomer returns it, and all Event permission flags start
        // true.
        super(id, start, end, description, customer);
        mColor = color;
        mMainEvent = mainEvent;
        mMultibookingId = multibookingId;
        mPaid = paid;
        mNoShow = noShow;
        this.hasAddons = hasAddons;
    }

    public int getColor() {
        return mColor;
    }

    public boolean isMainEvent() {
        return mMainEvent;
    }

    public Integer getMultibookingId() {
        return mMultibookingId;
    }

    public boolean isPaid() {
        return mPaid;
    }

    public boolean isNoShow() {
        return mNoShow;
    }

    public boolean hasAddons() {
        return hasAddons;
    }
}
