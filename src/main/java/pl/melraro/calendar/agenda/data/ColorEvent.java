/*
 * Marker interface without methods, used only to tag implementing types.
 */
package pl.melraro.calendar.agenda.data;

public interface ColorEvent {

}
