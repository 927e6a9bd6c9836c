package net.quamera.business.calendar.data;

// Events implementing this interface are treated as available periods of time for given row
public interface AvailableEvent {
}
