package pl.melraro.calendar.agenda.data;

/**
 * Marker that extends NonGroupingEvent, so it also counts as non-grouping.
 */
public interface NonDisplayingEvent extends NonGroupingEvent {
}
