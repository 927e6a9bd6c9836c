package net.quamera.business.calendar.data;

// Events implementing this interface can be moved vertically only, if MovableEvent is also implemented
public interface MovableVerticallyEvent {
}
