/*
 * Calendar booking with a color and with paid and add-on flags, tagged movable, resizable and
 * FirstEvent; customerName goes to CalendarEvent last.
 */
package net.quamera.business.calendar.data.calendarevents

import java.util.Date

class BookingEvent(
    id: Int,
    startDate: Date?,
    endDate: Date?,
    description: String?,
    customerName: String?,
    val color: Int,
    val paid: Boolean,
    val hasAddons: Boolean,
) : CalendarEvent(id, description, startDate, endDate, customerName), MovableEvent, ResizableEvent, FirstEvent
