/*
 * Three day-selection choices: one day only, several days, or customize.
 */
package net.quamera.business.calendar.schedule.data;

public enum ScheduleSelectMode {
    ONE_ONLY,
    MULTI,
    CUSTOMIZE
}
