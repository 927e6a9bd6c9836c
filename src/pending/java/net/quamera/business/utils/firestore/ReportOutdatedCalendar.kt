package net.quamera.business.utils.firestore

import net.quamera.business.lib.data.calendar.CalendarResponse
import net.quamera.business.utils.CalendarDataObservabilityUtils

/**
 * Passes the outdated response first and the current calendar value second.
 */
private fun FirestoreCalendarHelper.reportOutdatedCalendar(outdatedCalendar: CalendarResponse) {
    CalendarDataObservabilityUtils.reportMissingCalendarData(
        outdatedCalendar,
        calendar.value,
        externalToolsResolver
    )
}
