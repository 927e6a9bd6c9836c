/*
 * Finds the opening time of a day's first customized open-hours range and parses it as an Hour,
 * the start for a new event.
 */
package net.quamera.business.mvvm.calendar

import java.util.Calendar
import net.quamera.business.lib.data.Hour
import net.quamera.business.lib.data.calendar.CalendarResponse

private object CalendarViewModelGetStartDateForNewEventStartLambda :
    (CalendarResponse, Calendar) -> Hour? {
    override fun invoke(calendar: CalendarResponse, date: Calendar): Hour? {
        val openHoursCustomization = calendar.getOpenHoursCustomization(date.time)
        // Both checks are needed: an empty list or an empty first range gives null instead of an
        // index error.
        if (openHoursCustomization.isNotEmpty() && openHoursCustomization[0].isNotEmpty()) {
            val workHourFrom = openHoursCustomization[0][0]
            return Hour.fromString(workHourFrom)
        } else {
            return null
        }
    }
}
