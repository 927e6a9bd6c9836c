package pl.melraro.calendar.agenda.data;

/**
 * Marker without methods. It is unrelated to MovableEvent and does not make an event selectable.
 */
public interface MovableVerticallyEvent {

}
