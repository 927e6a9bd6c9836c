package pl.melraro.calendar.agenda.data;

/**
 * Marker that extends SelectableEvent, so schedulable events are selectable too.
 */
public interface SchedulableEvent extends SelectableEvent {
}
