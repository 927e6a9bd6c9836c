/*
 * Time-off span with a title and an allDay flag, tagged NonGroupingEvent but neither movable nor
 * resizable.
 */
package net.quamera.business.calendar.data.calendarevents

import java.util.Date

class TimeOffEvent(
    id: Int,
    startDate: Date?,
    endDate: Date?,
    description: String?,
    val title: String?,
    val allDay: Boolean,
) : CalendarEvent(id, description, startDate, endDate), NonGroupingEvent
