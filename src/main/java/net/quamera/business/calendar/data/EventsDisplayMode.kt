/*
 * Enumerates the two event display choices, calendar and agenda.
 */
package net.quamera.business.calendar.data

enum class EventsDisplayMode {
    CALENDAR,
    AGENDA
}
