/*
 * Passes its five arguments by name to CalendarEvent and adds the FirstEvent supertype, declaring
 * no members of its own.
 */
package net.quamera.business.calendar.data.calendarevents

import java.util.Date

class TestBookingEvent(id: Int, startDate: Date, endDate: Date, description: String, customerName: String) :
    CalendarEvent(
        id = id,
        description = description,
        startDate = startDate,
        endDate = endDate,
        customerName = customerName
    ), FirstEvent
