/*
 * Lists three agenda modes, DAY, WEEK and WEEK_MERGED; none has fields or methods.
 */
package pl.melraro.calendar.agenda.data;

public enum AgendaMode {

    DAY, WEEK, WEEK_MERGED

}
