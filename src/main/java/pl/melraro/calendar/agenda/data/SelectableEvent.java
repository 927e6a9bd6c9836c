package pl.melraro.calendar.agenda.data;

/**
 * Marker without methods; MovableEvent and SchedulableEvent both extend it.
 */
public interface SelectableEvent {
}
