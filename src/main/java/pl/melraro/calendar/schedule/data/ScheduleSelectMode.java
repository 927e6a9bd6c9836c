/*
 * Selection behaviours: one date at a time, several dates, or customization.
 */
package pl.melraro.calendar.schedule.data;

public enum ScheduleSelectMode {
    ONE_ONLY, MULTI, CUSTOMIZE;
}
