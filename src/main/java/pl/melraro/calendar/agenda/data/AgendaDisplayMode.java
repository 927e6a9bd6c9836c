/*
 * Lists two agenda display modes; the Serializable clause adds nothing, since every Java enum
 * already is.
 */
package pl.melraro.calendar.agenda.data;

import java.io.Serializable;

public enum AgendaDisplayMode implements Serializable {

    DAY_SCHEDULE, DAY_EVENTS

}
