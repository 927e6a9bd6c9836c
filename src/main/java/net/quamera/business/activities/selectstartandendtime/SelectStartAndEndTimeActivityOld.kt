/*
 * Lets the user pick a start and end time, either as a plain range handed back to the caller or as
 * a break inside a day's opening hours. initData reads the intent extras. When a HoursWithDay is
 * passed, it also works out the picker's default range and limits from the intervals around the
 * break, and confViews hands these values to the picker. On save, a plain range is returned as
 * "start" and "end" extras. For hours, the intervals are split or their boundaries moved, then
 * re-sorted and returned as "hours". Removing a break merges the two intervals on either side of
 * it.
 */
package net.quamera.business.activities.selectstartandendtime

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import java.io.Serializable
import kotlin.math.floor
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.databinding.ActivitySelectStartAndEndTimeBinding
import net.quamera.business.lib.data.Hour
import net.quamera.business.lib.data.business.HoursWithDay
import net.quamera.business.lib.data.business.HoursWithoutDay
import net.quamera.business.utils.EventTimeUtils
import net.quamera.business.utils.LocalizationHelper
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.extensions.deepCopy
import net.quamera.common.base.utils.StringUtils

class SelectStartAndEndTimeActivityOld : BaseActivity() {

    private lateinit var binding: ActivitySelectStartAndEndTimeBinding

    private var title: String? = null

    private var start: Hour? = null

    private var end: Hour? = null

    /**
     * Lower and upper limits passed to the picker together with the initial start and end.
     */
    private var min: Hour? = null

    private var max: Hour? = null

    /**
     * When set, the screen edits a break within these hours instead of returning a bare range. A
     * break at breakIndex is the gap between intervals breakIndex and breakIndex + 1.
     */
    private var hoursWithDay: HoursWithDay? = null

    // -1 means that a new break is being added
    private var breakIndex = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_select_start_and_end_time, null, false)
        setContentView(binding.root)

        initData()

        confViews()
    }

    private fun initData() = intent.run {
        title = getStringExtra("title")
        start = getSerializableExtra("start") as Hour?
        end = getSerializableExtra("end") as Hour?
        min = getSerializableExtra("min") as Hour?
        max = getSerializableExtra("max") as Hour?
        hoursWithDay = getSerializableExtra("hours") as HoursWithDay?
        breakIndex = getIntExtra("index", -1)

        hoursWithDay?.also { initDataForBreak(it) }
    }

    private fun initDataForBreak(hours: HoursWithDay) {
        // For a new break, the limits span the whole day, kept 5 minutes inside its first start
        // and last end. The default range depends on whether a break already exists.
        if (breakIndex == -1) {
            min = hours.getFirstHours()!!.startHour
                .apply { addMinutes(5) }

            max = hours.getLastHours()!!.endHour
                .durationInMinutes.minus(5).let { EventTimeUtils.normalizeDuration(it) }
                .let { Hour(it) }

            if (hours.hasBreak()) {
                // With an existing break, the default begins one hour after the last interval's
                // fromHourAsHour and lasts one hour.
                start = hours.getLastHours()!!.fromHourAsHour
                    .apply { addMinutes(60) }

                end = hours.getLastHours()!!.fromHourAsHour
                    .apply { addMinutes(120) }
            } else {
                // Without a break, a one-hour range starts at the whole hour in the middle of the
                // day; for example, 9:00–17:00 gives 13:00–14:00.
                getMiddleOfWorkingHours().also {
                    start = Hour(it, 0)
                    end = Hour(it + 1, 0)
                }
            }
        } else {
            // Editing a break: the limits are 5 minutes inside the start of the interval before it
            // and the end of the interval after it, and the initial range is the current gap
            // itself.
            hours.hours?.getOrNull(breakIndex)?.let { breakStart ->
                min = breakStart.startHour
                    .apply { addMinutes(5) }
            }

            hours.hours?.getOrNull(breakIndex + 1)?.let { breakEnd ->
                max = breakEnd.endHour
                    .durationInMinutes.minus(5).let { EventTimeUtils.normalizeDuration(it) }
                    .let { Hour(it) }
            }

            hours.hours?.getOrNull(breakIndex)?.let { start = it.endHour }
            hours.hours?.getOrNull(breakIndex + 1)?.let { end = it.startHour }
        }
    }

    private fun confViews() {
        binding.header.text = title
        binding.header.setListener { onBackPressedAction() }
        binding.startAndEnd.setStartAndEndHours(start, end, min, max)
        binding.save.setOnClickListener { onSaveClicked() }
        // Remove is offered only when editing an existing break, never when adding one or picking
        // a plain range.
        binding.remove.visibility = if (hoursWithDay != null && breakIndex != -1) View.VISIBLE else View.GONE
        binding.remove.setOnClickListener { onRemoveClicked() }
    }

    private fun onSaveClicked() {
        // A save while the picker is still scrolling is ignored, so a value mid-scroll is never
        // taken.
        if (binding.startAndEnd.isScrollingInProgress()) return

        if (hoursWithDay == null) {
            val intent = Intent().apply {
                putExtra("start", selectedStart as Serializable)
                putExtra("end", selectedEnd as Serializable)
            }
            NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, intent)
        } else {
            if (breakIndex == -1) {
                // A new break must lie strictly inside one interval, which is then split: that
                // interval ends at the selected start, and a new interval runs from the selected
                // end to its old end. For example, 9:00–17:00 with 12:00–13:00 becomes 9:00–12:00
                // and 13:00–17:00. If no interval fits, an error is shown and the screen stays
                // open.
                findCorrectHoursForBreak()
                    ?.also { hoursAtSelectedBreakPosition ->
                        val oldEnd = (hoursAtSelectedBreakPosition.endHour as Serializable).deepCopy() as Hour?

                        hoursAtSelectedBreakPosition.endHour = selectedStart

                        val newHours = hoursWithDay?.hours?.toMutableList()?.also {
                            it.add(
                                HoursWithoutDay(
                                    selectedEnd.toDurationStringWithoutSymbols(),
                                    oldEnd!!.toDurationStringWithoutSymbols()
                                )
                            )
                        }
                        hoursWithDay = hoursWithDay?.copy(hours = newHours)
                    } ?: return showBreakError()
            } else {
                // Editing moves the end of the interval before the break and the start of the one
                // after it.
                hoursWithDay?.hours?.getOrNull(breakIndex)?.endHour = selectedStart
                hoursWithDay?.hours?.getOrNull(breakIndex + 1)?.startHour = selectedEnd
            }
            // A split appends its new interval at the end of the list, so sorting restores
            // chronological order before the hours are returned.
            hoursWithDay = hoursWithDay?.copy(hours = hoursWithDay?.hours?.toMutableList()?.apply { sort() })

            finishWithHours()
        }
    }

    private fun onRemoveClicked() {
        hoursWithDay?.hours.let { hours ->
            val start = hours?.getOrNull(breakIndex)
            val end = hours?.getOrNull(breakIndex + 1)

            // Nothing happens unless both neighbours of the break exist and the later one has an
            // end.
            if (start == null || end?.endHour == null) return

            // The earlier interval takes a copy of the later one's end, and the later one is
            // dropped, which closes the gap.
            start.endHour = (end.endHour as Serializable).deepCopy() as Hour?
            hoursWithDay = hoursWithDay?.copy(hours = hoursWithDay?.hours?.toMutableList()?.apply {
                removeAt(breakIndex + 1)
                sort()
            })

            finishWithHours()
        }
    }

    private fun finishWithHours() {
        val intent = Intent().apply {
            putExtra("hours", hoursWithDay as Serializable?)
        }
        NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, intent)
    }

    private fun showBreakError() {
        UiUtils.showErrorToast(
            this,
            StringUtils.formatSafe(
                getString(R.string.opening_hours_add_break_error),
                LocalizationHelper.formatHours(this, selectedStart, selectedEnd)
            ),
        )
    }

    /**
     * Returns the first interval whose start and end both lie strictly outside the selection, or
     * null. A selection touching an interval's boundary does not fit.
     */
    private fun findCorrectHoursForBreak(): HoursWithoutDay? {
        var position: HoursWithoutDay? = null
        hoursWithDay?.hours?.forEach {
            if (selectedStart < it.endHour && selectedStart > it.startHour &&
                selectedEnd > it.startHour && selectedEnd < it.endHour
            ) {
                position = it
                return position
            }
        }
        return position
    }

    private val selectedStart: Hour
        get() = binding.startAndEnd.startHour

    private val selectedEnd: Hour
        get() = binding.startAndEnd.endHour

    /**
     * Averages only the whole hours of the first start and last end, then floors the result; for
     * example, 9 and 18 give 13.5, which becomes 13.
     */
    private fun getMiddleOfWorkingHours(): Int {
        return floor(
            (hoursWithDay!!.getLastHours()!!.endHour.hour -
                hoursWithDay!!.getFirstHours()!!.startHour.hour) / 2.0 +
                hoursWithDay!!.getFirstHours()!!.startHour.hour
        ).toInt()
    }
}
