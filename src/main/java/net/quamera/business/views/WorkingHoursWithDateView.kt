/*
 * A row view that shows one day's working hours, with a day label, a secondary date or duration
 * field, an arrow, a one-line hours summary and a nested break-hours list. Each public assign
 * method first fills the header fields for its case: weekly business or resource hours, a
 * resource's schedule with its total duration, or a calendar date. Every path then ends in
 * setUpHours, which fills the summary text and the list. A tap on a list item is forwarded as a
 * click on this row, so a single listener on the row covers the whole view.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import net.quamera.business.R
import net.quamera.business.adapters.BreakHoursAdapter
import net.quamera.business.databinding.ViewWorkingHoursWithDateBinding
import net.quamera.business.lib.data.Day
import net.quamera.business.lib.data.Hour
import net.quamera.business.lib.data.business.HoursWithDay
import net.quamera.business.lib.data.business.HoursWithoutDay
import net.quamera.business.lib.data.business.schedule.BusinessTimeSchedule
import net.quamera.business.lib.utils.DateFormatUtils
import net.quamera.business.utils.LocalizationHelper
import net.quamera.business.utils.TextUtils
import net.quamera.business.utils.WideLinearLayoutManager
import java.util.Calendar

/**
 * Row which shows the working hours of a single day together with its day name and date
 */
class WorkingHoursWithDateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this LinearLayout
     * and are reached only through this binding.
     */
    private val binding: ViewWorkingHoursWithDateBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_working_hours_with_date, this, true)
    /**
     * The adapter's click callback calls callOnClick on this row, so a listener set with
     * setOnClickListener on the row also fires when a break-hours item is tapped.
     */
    private val adapter: BreakHoursAdapter = BreakHoursAdapter(context).apply {
        listener = object : BreakHoursAdapter.Listener {
            override fun onClick() {
                callOnClick()
            }
        }
    }

    init {
        binding.breakHours.layoutManager = WideLinearLayoutManager(context)
        binding.breakHours.adapter = adapter
    }

    /**
     * Applies the background to the binding's root view rather than to this LinearLayout, so a
     * background requested by callers lands on the inflated content.
     */
    override fun setBackgroundResource(resid: Int) {
        binding.root.setBackgroundResource(resid)
    }

    fun assignForBusinessWorkingHours(hoursWithDay: HoursWithDay) {
        assignForWorkingHours(hoursWithDay, R.string.closed)
    }

    fun assignForResourceWorkingHours(hoursWithDay: HoursWithDay) {
        assignForWorkingHours(hoursWithDay, R.string.not_working)
    }

    /**
     * The date field is hidden and the arrow shown. With two or more intervals the left column is
     * top-aligned so the day label lines up with the first row of the visible break list. With one
     * interval or null it stays vertically centred.
     */
    private fun assignForWorkingHours(hoursWithDay: HoursWithDay, @StringRes inactiveText: Int) {
        binding.dayOfWeek.text = TextUtils.translateEnum(context, hoursWithDay.day)
        binding.date.visibility = View.GONE
        binding.arrow.visibility = View.VISIBLE

        val hours = hoursWithDay.hours
        binding.leftColumn.gravity = if (hours != null && hours.size > 1) Gravity.TOP else Gravity.CENTER_VERTICAL
        binding.rightColumn.gravity = Gravity.CENTER_VERTICAL

        setUpHours(hours, inactiveText)
    }

    /**
     * The date field shows the schedule's total scheduledDuration instead of a date, and "-" when
     * that duration is 0. The date's visibility and the column gravities are not set here, so they
     * keep whatever an earlier assign call on this view left.
     */
    fun assignWorkingHoursForResource(name: String, resourceSchedule: BusinessTimeSchedule) {
        binding.arrow.visibility = View.VISIBLE

        binding.dayOfWeek.text = name
        setUpHours(resourceSchedule.hours, R.string.schedule_management_shifts_no_shift)

        binding.date.text = if (resourceSchedule.scheduledDuration != 0) {
            Hour(resourceSchedule.scheduledDuration).toDurationString()
        } else {
            "-"
        }
    }

    fun assignForOpeningCalendar(schedule: BusinessTimeSchedule, showArrow: Boolean) {
        // The arrow is optional here and the right column is top-aligned, unlike the weekly-hours
        // path, which centres it.
        binding.arrow.visibility = if (showArrow) View.VISIBLE else View.GONE
        setupDateForSchedules(schedule.date)
        binding.rightColumn.gravity = Gravity.TOP
        setUpHours(schedule.hours, R.string.closed)
    }

    private fun setupDateForSchedules(date: String) {
        // The weekday label comes from the parsed calendar's DAY_OF_WEEK, so it always matches the
        // date shown beside it.
        val calendar = DateFormatUtils.getStringAsCalendarOnlyDate(date)
        binding.dayOfWeek.text = TextUtils.translateEnum(context, Day.fromCalendarDay(calendar[Calendar.DAY_OF_WEEK]))
        binding.date.text = LocalizationHelper.formatMediumDate(calendar.time, context, false)
    }

    /**
     * The summary spans from the first interval's start to the last interval's end, so the list is
     * expected in time order. For example, 09:00–12:00 and 13:00–17:00 give a summary of
     * 09:00–17:00 and show the list. A single interval hides the list. Null or empty input shows
     * notWorkingText.
     */
    private fun setUpHours(hours: List<HoursWithoutDay>?, @StringRes notWorkingText: Int) {
        if (hours != null) {
            binding.breakHours.visibility = if (hours.size > 1) View.VISIBLE else View.GONE
            adapter.setBreakHours(hours)
        } else {
            binding.breakHours.visibility = View.GONE
            // An empty list is still passed to the adapter so that rows from a previous assignment
            // do not remain.
            adapter.setBreakHours(ArrayList<HoursWithoutDay>())
        }
        binding.hours.text = if (hours != null && !hours.isEmpty()) {
            LocalizationHelper.formatHours(context, hours.first().startHour, hours.last().endHour)
        } else {
            resources.getString(notWorkingText)
        }
    }
}
