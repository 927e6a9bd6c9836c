/*
 * Callbacks from schedule content for day or week selection, vertical swipes and size changes.
 */
package net.quamera.business.calendar.schedule.listener;

import java.util.Calendar;

public interface ScheduleContentListener {

    void onDaySelected(Calendar selectedDay, boolean withDateDeselect);

    void onWeekSelected(Calendar firstDayInMonth);

    void onSwipeUp();

    void onSwipeDown();

    void onSizeChanged();
}
