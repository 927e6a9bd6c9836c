package pl.melraro.calendar.agenda.data;

/**
 * Marker without methods; ShiftEvent implements it.
 */
public interface FirstEvent {
}
