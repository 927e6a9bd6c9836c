/*
 * Closed-business period tagged ClosedEvent and NonGroupingEvent, with no fields beyond
 * CalendarEvent's.
 */
package net.quamera.business.calendar.data.calendarevents

import java.util.Date

class BusinessClosedEvent(
    id: Int,
    startDate: Date?,
    endDate: Date?,
    description: String?,
) : CalendarEvent(id, description, startDate, endDate), ClosedEvent, NonGroupingEvent
