package pl.melraro.calendar.agenda.data;

/**
 * Marker that extends SelectableEvent, so every movable event is also selectable.
 */
public interface MovableEvent extends SelectableEvent {

}
