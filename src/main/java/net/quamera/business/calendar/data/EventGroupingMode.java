/*
 * Two grouping choices, SIMPLE and COMPLEX, with no behaviour of their own.
 */
package net.quamera.business.calendar.data;

public enum EventGroupingMode {
    SIMPLE,
    COMPLEX
}
