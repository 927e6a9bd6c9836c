/*
 * Builds a formatted timestamp a chosen number of days before the mock resolver's current calendar
 * time. This lets mocks fall just inside or just outside an active-days window.
 */
package net.quamera.business.mvvm.base

import java.util.Calendar
import net.quamera.business.mvvm.base.mocks.resolvers.MockLocalizationHelperResolver
import net.quamera.common.base.utils.DateFormatUtils

object MockedExperimentHelper {

    /*
    Returns business active date that matches or not the specified number of days (within X days variable).
    */
    fun getBusinessActiveDate(
        isWithinDaysFromActive: Boolean,
        maxActiveDays: Int,
        localizationHelperResolver: MockLocalizationHelperResolver
    ): String {
        // For example, with maxActiveDays 7 the date goes 7 days back when within the window and 8
        // days back when not.
        val daysToSubtract = if (isWithinDaysFromActive) {
            maxActiveDays
        } else {
            maxActiveDays + 1
        }
        // Works on a clone, so add changes only the copy and the resolver's own calendar stays as
        // it is.
        return localizationHelperResolver.getCalendarInstance().let { calendar ->
            calendar.clone() as Calendar
        }.let { calendar ->
            calendar.add(Calendar.DATE, -daysToSubtract)
            return@let calendar
        }.time
            .let { date ->
                DateFormatUtils.formatAsString(date, DateFormatUtils.FORMAT_WITH_SECONDS).orEmpty()
            }
    }
}
