/*
 * Movable calendar event carrying only CalendarEvent's data, without the resizable or FirstEvent
 * markers that bookings have.
 */
package net.quamera.business.calendar.view

import java.util.Date

import net.quamera.business.calendar.data.calendarevents.CalendarEvent
import net.quamera.business.calendar.data.calendarevents.MovableEvent

class NewEvent(
    id: Int,
    startDate: Date?,
    endDate: Date?,
    description: String?
) : CalendarEvent(id, description, startDate, endDate), MovableEvent
