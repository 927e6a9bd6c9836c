/*
 * Builds display rows for a staffer's per-day work schedule, once, when the view model is created.
 * Each row holds the formatted weekday and date, the working span from the first slot's start to
 * the last slot's end, and break lines for the gaps between slots. Days whose hours are null, or
 * for which letNotEmpty yields null, show the day-off text instead. Back navigation always
 * finishes with an OK result.
 */
package net.quamera.business.mvvm.schedulemanagement

import net.quamera.business.lib.data.business.schedule.StafferWorkdaySchedule
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.common.base.utils.ListUtils.letNotEmpty
import net.quamera.common.base.utils.StringUtils
import net.quamera.business.R as LR

class StafferWorkScheduleViewModel(data: EntryDataObject, resolvers: Resolvers) : BaseViewModel<StafferWorkScheduleViewModel.EntryDataObject>(resolvers) {

    /**
     * A null schedule gives an empty list. Example: slots 9–12 and 13–17 give working hours 9–17
     * and one break line covering 12–13. Break lines are joined with newlines.
     */
    val stafferWorkdaysSchedule = data.stafferWorkSchedule?.map { schedule ->
        StafferWorkdayScheduleData(
            weekDay = localizationHelperResolver.formatWeekDay(DateFormatUtils.formatAsDate(schedule.date, DateFormatUtils.FORMAT_ONLY_DATE), false),
            date = localizationHelperResolver.formatMediumDate(DateFormatUtils.formatAsDate(schedule.date, DateFormatUtils.FORMAT_ONLY_DATE)),
            workingHours = schedule.hours?.letNotEmpty { hours ->
                localizationHelperResolver.formatHours(hours.first().startHour, hours.last().endHour)
            } ?: getString(LR.string.day_off),
            breakHours = schedule.hours?.letNotEmpty { hours ->
                if (hours.size > 1) {
                    // each break lasts from the end of one work slot to the start of the next one
                    hours.zipWithNext { previousWorkSlot, workSlot ->
                        StringUtils.format2Values(getString(LR.string.break_label),
                            localizationHelperResolver.formatHours(previousWorkSlot.endHour, workSlot.startHour),
                            StringUtils.Format2Values.COLON_WITH_SPACE)
                    }.joinToString("\n")
                } else {
                    // A single slot leaves no gap, so breakHours is null rather than an empty
                    // string.
                    null
                }
            }
        )
    } ?: emptyList()

    override fun backPressed() {
        // Leaving by back counts as a successful exit and carries no payload.
        finishWithResult(ExitDataObject().applyResultOk())
    }

    data class StafferWorkdayScheduleData(val weekDay: String, val date: String, val workingHours: String, val breakHours: String?)

    class EntryDataObject(val stafferWorkSchedule: List<StafferWorkdaySchedule>?) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.STAFFER_WORK_SCHEDULE)

    class ExitDataObject : BaseExitDataObject()
}
