/*
 * Supplies DayInfo lists for the days after or before a given date, and receives a list of
 * selected days.
 */
package pl.melraro.calendar.agenda.view;

import java.util.Date;
import java.util.List;

import pl.melraro.calendar.agenda.data.DayInfo;

public interface OnDayInfoRequestListener {

    public List<DayInfo> onNextDayInfoRequested(Date date);

    public List<DayInfo> onPrevDayInfoRequested(Date date);

    public void onDayInfoSelected(List<DayInfo> days);

}
