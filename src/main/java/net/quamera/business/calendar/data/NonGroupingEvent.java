package net.quamera.business.calendar.data;

// Marks events that are displayed separately instead of being grouped with other events
public interface NonGroupingEvent {
}
