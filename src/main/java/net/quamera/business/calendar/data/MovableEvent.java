package net.quamera.business.calendar.data;

// Events implementing this interface can be moved on calendar
public interface MovableEvent {
}
