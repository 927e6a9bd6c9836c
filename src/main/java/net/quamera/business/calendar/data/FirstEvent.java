package net.quamera.business.calendar.data;

// Events implementing this interface may have some additional info displayed
public interface FirstEvent {
}
