package pl.melraro.calendar.schedule.listener;

import java.util.Calendar;

import pl.melraro.calendar.schedule.data.ScheduleMode;

/**
 * Callbacks to the schedule's host: date and mode changes, day and week selection, and paging
 * state. The boolean of a selection tells whether the picked day or week was already selected.
 */
public interface ScheduleListener {

    void onDateChanged(Calendar date);

    void onModeChanged(ScheduleMode mode);

    void onDaySelected(Calendar date, boolean alreadySelected);

    void onDayUnselected(Calendar date);

    void onWeekSelected(Calendar day, boolean alreadySelected);

    void onPageScrolled(int position);

    void onPageStateIdle();
}
