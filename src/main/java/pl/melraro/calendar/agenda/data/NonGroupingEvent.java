package pl.melraro.calendar.agenda.data;

/**
 * Marker without methods; NonDisplayingEvent extends it.
 */
public interface NonGroupingEvent {

}
