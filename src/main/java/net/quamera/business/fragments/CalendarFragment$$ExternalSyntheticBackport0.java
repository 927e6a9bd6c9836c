/*
 * Declares an empty final class that holds no fields, methods or state.
 */
package net.quamera.business.fragments;

public final class CalendarFragment$$ExternalSyntheticBackport0 {
}
