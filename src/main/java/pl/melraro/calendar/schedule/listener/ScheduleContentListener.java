/*
 * Callbacks for a selected day or week, an up or down swipe, and a change of size.
 */
package pl.melraro.calendar.schedule.listener;

import java.util.Calendar;

public interface ScheduleContentListener {

    void onDaySelected(Calendar selectedDay);

    void onWeekSelected(Calendar selectedWeek);

    void onSwipeUp();

    void onSwipeDown();

    void onSizeChanged();
}
