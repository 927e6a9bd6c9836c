package pl.melraro.calendar.agenda.data;

/**
 * Marker without methods, independent of NonDisplayingEvent and NonGroupingEvent.
 */
public interface NonListingEvent {

}
