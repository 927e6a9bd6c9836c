/*
 * Declares no methods, so it serves only as a type tag that can be tested with instanceof.
 */
package pl.melraro.calendar.agenda.data;

public interface AvailableEvent {

}
