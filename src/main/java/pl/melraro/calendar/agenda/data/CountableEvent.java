/*
 * Empty marker interface; ShiftEvent implements it as a type tag.
 */
package pl.melraro.calendar.agenda.data;

public interface CountableEvent {
}
