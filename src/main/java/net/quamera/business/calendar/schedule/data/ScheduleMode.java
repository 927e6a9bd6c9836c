/*
 * Week or month period; DateHelper builds its date range from this choice.
 */
package net.quamera.business.calendar.schedule.data;

public enum ScheduleMode {
    WEEK,
    MONTH
}
