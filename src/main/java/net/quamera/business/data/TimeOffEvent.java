/*
 * A time-off period shown apart from grouped events, adding a title and an all-day flag; it
 * implements neither MovableEvent nor ResizableEvent, and its customer stays null.
 */
package net.quamera.business.data;

import java.util.Date;

import net.quamera.business.calendar.data.Event;
import net.quamera.business.calendar.data.NonGroupingEvent;

public class TimeOffEvent extends Event implements NonGroupingEvent {

    private String title;
    private boolean allDay;

    public TimeOffEvent(int id, String title, Date start, Date end, String description, boolean allDay) {
        super(id, start, end, description);
        this.title = title;
        this.allDay = allDay;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAllDay() {
        return allDay;
    }

}
