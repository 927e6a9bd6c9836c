/*
 * Reservation with a title, tagged resizable, movable and FirstEvent, like BookingEvent but
 * without color or payment flags.
 */
package net.quamera.business.calendar.data.calendarevents

import java.util.Date

class ReservationEvent(
    id: Int,
    startDate: Date?,
    endDate: Date?,
    description: String?,
    val title: String?,
) : CalendarEvent(id, description, startDate, endDate), ResizableEvent, MovableEvent, FirstEvent
