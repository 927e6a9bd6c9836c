package pl.melraro.calendar.agenda.data;

/**
 * Two grouping modes, SIMPLE and COMPLEX, with no fields or methods.
 */
public enum EventGroupingMode {

    SIMPLE,
    COMPLEX

}
