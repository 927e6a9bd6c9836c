/*
 * Lets the user pick a break within a day's opening hours, where the day is a list of hour
 * segments and a break is the gap between two consecutive segments. The entry data holds the day
 * and either NO_INDEX for a new break or the index of the break being edited. Init fills the min,
 * max, start and end hours from that data before setupSelectors is called. Saving splits, moves or
 * merges segments on the shared list, re-sorts them and returns the changed day. Back returns an
 * exit object with no hours and no ok result.
 */
package net.quamera.business.mvvm.selectstartandendtime

import kotlin.math.floor
import net.quamera.business.R
import net.quamera.business.lib.data.Hour
import net.quamera.business.lib.data.business.HoursWithDay
import net.quamera.business.lib.data.business.HoursWithoutDay
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.utils.EventTimeUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.extensions.deepCopy
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.safeLet

class SelectBreakStartAndEndTimeViewModel(
    data: EntryDataObject,
    resolvers: Resolvers
) : BaseSelectStartAndEndTimeViewModel<SelectBreakStartAndEndTimeViewModel.EntryDataObject>(
    resolvers
) {

    private var hoursWithDay = data.hoursWithDay
    private val selectedHoursIndex = data.selectedHoursIndex

    override val title = data.title
    /**
     * Remove is shown only when editing an existing break, since a new break has nothing to
     * remove.
     */
    val removeButtonVisible = selectedHoursIndex != NO_INDEX

    init {
        initDataForBreak()
        setupSelectors()
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun onSaveClicked() {
        if (selectedHoursIndex == NO_INDEX) { // New break
            // A new break splits the first segment that strictly contains both chosen times: that
            // segment now ends at the break start, and a new segment runs from the break end to
            // where it used to end, e.g. 09:00–17:00 with a 12:00–13:00 break becomes 09:00–12:00
            // and 13:00–17:00.
            val correctHoursWithoutDay = findCorrectHoursForBreak()
            if (correctHoursWithoutDay == null) {
                showBreakError()
                return
            }
            // Copied before the end hour is overwritten, so the added segment keeps the original
            // end.
            val oldEndHour = correctHoursWithoutDay.endHour.deepCopy()

            correctHoursWithoutDay.endHour = currentStartHour

            hoursWithDay = hoursWithDay.copy(
                hours = hoursWithDay.hours?.plus(
                    HoursWithoutDay(
                        currentEndHour?.toDurationStringWithoutSymbols() ?: "",
                        oldEndHour?.toDurationStringWithoutSymbols() ?: ""
                    )
                )
            )
        } else { // Editing break
            // Editing break i moves the edges of the segments on either side of it: segment i now
            // ends at the new start and segment i+1 starts at the new end. A missing segment is
            // skipped.
            hoursWithDay.hours?.getOrNull(selectedHoursIndex)?.endHour = currentStartHour
            hoursWithDay.hours?.getOrNull(selectedHoursIndex + 1)?.startHour = currentEndHour
        }
        // Sorted so the appended segment lands in order among the others.
        hoursWithDay = hoursWithDay.copy(hours = hoursWithDay.hours?.sorted())

        finishWithResult(ExitDataObject(hoursWithDay).applyResultOk())
    }

    fun onRemoveClicked() {
        hoursWithDay.hours?.let { hoursWithoutDays ->
            val correctHour = hoursWithoutDays.getOrNull(selectedHoursIndex)
            val afterCorrectHour = hoursWithoutDays.getOrNull(selectedHoursIndex + 1)
            // Removing merges segment i with segment i+1: segment i takes over the later end and
            // segment i+1 is dropped. If either segment or that end is missing, nothing is
            // returned and the screen stays open.
            if (correctHour != null && afterCorrectHour?.endHour != null) {
                correctHour.endHour = afterCorrectHour.endHour.deepCopy()

                val list = hoursWithDay.hours?.toMutableList()?.also {
                    it.removeAt(selectedHoursIndex + 1)
                    it.sort()
                }

                hoursWithDay = hoursWithDay.copy(hours = list)
                finishWithResult(ExitDataObject(hoursWithDay).applyResultOk())
            }
        }
    }

    private fun initDataForBreak() {
        if (selectedHoursIndex == NO_INDEX) { // New break
            adjustSelectorHoursForNewBreak(hoursWithDay)
        } else { // Editing break
            adjustSelectorsHoursForEditingBreak(hoursWithDay)
        }
    }

    private fun adjustSelectorsHoursForEditingBreak(hoursWithDay: HoursWithDay) {
        val breakHours = hoursWithDay.getBreaks().getOrNull(selectedHoursIndex)
        minHour = hoursWithDay.getFirstHours()?.startHour
        maxHour = hoursWithDay.getLastHours()?.endHour
        currentStartHour = breakHours?.startHour
        currentEndHour = breakHours?.endHour
    }

    private fun adjustSelectorHoursForNewBreak(hoursWithDay: HoursWithDay) {
        // The selectable range is the working day narrowed by 5 minutes at each end, so a break
        // cannot touch the opening or closing time.
        minHour = hoursWithDay.getFirstHours()?.startHour?.let {
            Hour(it).apply {
                addMinutes(5)
            }
        }
        maxHour = hoursWithDay.getLastHours()?.endHour?.let {
            Hour(EventTimeUtils.normalizeDuration(it.durationInMinutes - 5))
        }

        if (hoursWithDay.hasBreak()) {
            // When the day already has a break, the new one is proposed at one to two hours after
            // the start of the last segment.
            currentStartHour = hoursWithDay.getLastHours()?.fromHourAsHour?.let { Hour(it).apply { addMinutes(BREAK_START_OFFSET_MINUTES) } }
            currentEndHour = hoursWithDay.getLastHours()?.fromHourAsHour?.let { Hour(it).apply { addMinutes(BREAK_END_OFFSET_MINUTES) } }
        } else {
            // Otherwise a one-hour break starts on the whole hour in the middle of the day, e.g. 9
            // to 17 gives 13:00–14:00.
            val middle = getMiddleOfWorkingHours()
            currentStartHour = Hour(middle, 0)
            currentEndHour = Hour(middle + 1, 0)
        }
    }

    private fun getMiddleOfWorkingHours(): Int {
        // Only whole hours are used, so minutes are dropped. Missing hours fall back to 0 and 24.
        val min = hoursWithDay.getFirstHours()?.startHour?.hour ?: 0
        val max = hoursWithDay.getLastHours()?.endHour?.hour ?: 24
        return floor(min + (max - min) / 2.0).toInt()
    }

    private fun findCorrectHoursForBreak(): HoursWithoutDay? {
        hoursWithDay.hours?.forEach {
            val startAsHour = currentStartHour ?: return@forEach
            val endAsHour = currentEndHour ?: return@forEach

            // The comparisons are strict, so a break that starts exactly at a segment's start or
            // ends exactly at its end matches no segment.
            if (startAsHour < it.endHour &&
                startAsHour > it.startHour &&
                endAsHour > it.startHour &&
                endAsHour < it.endHour
            ) {
                return it
            }
        }
        return null
    }

    private fun showBreakError() {
        // The error is shown only when both times are set.
        safeLet(currentStartHour, currentEndHour) { startAsHour, endAsHour ->
            showErrorToast(
                StringUtils.formatSafe(
                    getString(R.string.opening_hours_add_break_error),
                    localizationHelperResolver.formatShortTimes(startAsHour.asDate, endAsHour.asDate)
                )
            )
        }
    }

    data class EntryDataObject(
        val title: String,
        val hoursWithDay: HoursWithDay,
        val selectedHoursIndex: Int,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.SELECT_BREAK_START_AND_END_TIME_ACTIVITY)

    data class ExitDataObject(val hoursWithDay: HoursWithDay? = null) : BaseExitDataObject()

    companion object {
        private const val NO_INDEX = -1
        private const val BREAK_START_OFFSET_MINUTES = 60
        private const val BREAK_END_OFFSET_MINUTES = 120
    }
}
