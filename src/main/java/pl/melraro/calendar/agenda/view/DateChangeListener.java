/*
 * Receives a new start or end value, passed as an hour string.
 */
package pl.melraro.calendar.agenda.view;

public interface DateChangeListener {
	void changeStartDate(String newHour);
	void changeEndDate(String newHour);
}
