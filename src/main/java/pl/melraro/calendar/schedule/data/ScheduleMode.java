/*
 * Schedule range choices: a single week or a whole month.
 */
package pl.melraro.calendar.schedule.data;

public enum ScheduleMode {
    WEEK, MONTH;
}
