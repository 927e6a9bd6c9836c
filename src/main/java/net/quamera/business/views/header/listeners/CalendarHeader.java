/*
 * Contract for a calendar header view. It takes the date to show, a notifications count, filter
 * state with calendar data, the agenda display mode icon and visibility. It reports whether its
 * icon is in the expanded state and sends taps to one registered CalendarHeaderListener.
 */
package net.quamera.business.views.header.listeners;

import java.util.Calendar;

import net.quamera.business.lib.data.calendar.CalendarData;
import net.quamera.business.lib.data.calendar.CalendarFilter;

import pl.melraro.calendar.agenda.data.AgendaDisplayMode;

public interface CalendarHeader {
    boolean isExpandedIcon();
    void notifyCalendarExpand(boolean animated);
    void setAgendaDisplayModeIcon(AgendaDisplayMode displayMode);
    void setCalendarHeaderListener(CalendarHeaderListener listener);
    void setDate(Calendar date, boolean downwards);
    void setNotificationsCount(int count);
    void setCalendarFilters(CalendarFilter filter, CalendarData calendarData);
    void setVisibility(int visibility);
}
