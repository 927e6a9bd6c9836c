package net.quamera.business.calendar.data;

// Events implementing this interface are treated as closed periods of time for given row
public interface ClosedEvent {
}
