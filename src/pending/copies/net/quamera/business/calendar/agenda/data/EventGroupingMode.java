/*
 * Enum with two constants and no fields or behavior.
 */
package net.quamera.business.calendar.agenda.data;

public enum EventGroupingMode {
    SIMPLE,
    COMPLEX
}
