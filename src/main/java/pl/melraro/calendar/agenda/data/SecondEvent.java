package pl.melraro.calendar.agenda.data;

/**
 * An empty interface which when implemented by {@link Event} objects, makes
 * {@link DayInfo.EventComparator} place the event before others with the same start date.
 */
public interface SecondEvent {
}
