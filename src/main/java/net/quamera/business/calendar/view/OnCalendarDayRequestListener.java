/*
 * Day-navigation callbacks: one passes chosen CalendarDay lists out, two take the current date and
 * return a CalendarDay list, and one signals that a change has begun.
 */
package net.quamera.business.calendar.view;

import java.util.Date;
import java.util.List;

import net.quamera.business.calendar.data.CalendarDay;

public interface OnCalendarDayRequestListener {

	void onCalendarDaySelected(List<CalendarDay> calendarDays);

	List<CalendarDay> onPrevCalendarDayRequested(Date currentDate);

	List<CalendarDay> onNextCalendarDayRequested(Date currentDate);

	void onCalendarDayChangeStarted();

}
