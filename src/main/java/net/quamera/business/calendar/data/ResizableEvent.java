package net.quamera.business.calendar.data;

// Events implementing this interface can be stretched on calendar
public interface ResizableEvent {
}
