/*
 * Open-business period tagged AvailableEvent and NonGroupingEvent, adding no fields beyond those
 * CalendarEvent holds.
 */
package net.quamera.business.calendar.data.calendarevents

import java.util.Date

class BusinessOpenEvent(
    id: Int,
    startDate: Date?,
    endDate: Date?,
    description: String?,
) : CalendarEvent(id, description, startDate, endDate), AvailableEvent, NonGroupingEvent
