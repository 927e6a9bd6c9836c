/*
 * Callbacks for day data: a start signal, a selected list, and requests that return the days after
 * an end date or before a start date.
 */
package net.quamera.business.calendar.agenda.view;

import java.util.Date;
import java.util.List;

import net.quamera.business.calendar.agenda.data.DayInfo;

public interface OnDayInfoRequestListener {

    void onDayInfoChangeStarted();

    void onDayInfoSelected(List<DayInfo> events);

    List<DayInfo> onNextDayInfoRequested(Date endDate);

    List<DayInfo> onPrevDayInfoRequested(Date startDate);

}
