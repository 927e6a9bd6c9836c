package pl.melraro.calendar.agenda.view;

import android.view.View;

import java.util.Date;

import pl.melraro.calendar.agenda.data.DayInfo;
import pl.melraro.calendar.agenda.data.Event;

/**
 * column is typed Object, so implementations must cast it to the column key the schedule view
 * passes.
 */
public interface OnEventChangeRequestListener {

    /**
     * Event's detail view is requested
     * @param event event for detail view
     * @param view
     */
    public void onEventDetailsRequested(Event event, View view);

    /**
     *
     * @param newEventDayInfo day info for new event
     * @param startTime date representing start time of new event
     * @param endTime date representing end time of new event
     */
    public void onNewEventRequested(DayInfo newEventDayInfo, Date startTime, Date endTime);

    /**
     * Event was moved to new time
     * @param event moved event
     * @param column column that event was moved to
     * @param startTime new start time for event
     * @param endTime new end time for event
     */
    public void onEventNewScheduleRequested(Event event, Object column, Date startTime, Date endTime);

    /**
     * These two actions carry no event, date or view.
     */
    public void onInviteCustomersClicked();

    public void onSendMessageBlastClicked();
}
