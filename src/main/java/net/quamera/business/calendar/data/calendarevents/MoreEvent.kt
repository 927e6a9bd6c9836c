/*
 * Plain CalendarEvent subclass with no markers or fields of its own.
 */
package net.quamera.business.calendar.data.calendarevents

import java.util.Date

class MoreEvent(
    id: Int,
    startDate: Date?,
    endDate: Date?,
    description: String?,
) : CalendarEvent(id, description, startDate, endDate)
