/*
 * Bundles an optional reservation id, start and end times and calendar resource; every field
 * defaults to null.
 */
package net.quamera.business.mvvm.base.data

import java.util.Date
import net.quamera.business.lib.data.calendar.CalendarResource

data class ReserveTimeParams(
    val reservationId: Int? = null,
    val startTime: Date? = null,
    val endTime: Date? = null,
    val calendarResource: CalendarResource? = null
)
