/*
 * Callbacks a schedule sends to its host: changes to the shown date or mode, day and week
 * selection changes, and the pager's scroll position or idle state.
 */
package net.quamera.business.calendar.schedule.listener;

import java.util.Calendar;

import net.quamera.business.calendar.schedule.data.ScheduleMode;

public interface ScheduleListener {

    void onDateChanged(Calendar date);

    void onModeChanged(ScheduleMode mode);

    void onDaySelected(Calendar date, boolean selected, boolean isSingleDay);

    void onDayUnselected(Calendar date);

    void onWeekSelected(Calendar day, boolean selected);

    void onPageScrolled(int position);

    void onPageStateIdle();
}
