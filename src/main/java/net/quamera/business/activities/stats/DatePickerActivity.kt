/*
 * Hosts the report date picker screen, which shows a schedule-style picker bound to
 * DatePickerViewModel. confViews connects the back header, the confirm button and the picker
 * listener, and observeViewModel pushes limits, the title and the selected day into the picker.
 * User picks go back through scheduleListener to selectedDayChanged, and confirm and back are left
 * to the view model.
 */
package net.quamera.business.activities.stats

import java.util.Calendar
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.calendar.schedule.data.ScheduleMode
import net.quamera.business.calendar.schedule.listener.ScheduleListener
import net.quamera.business.databinding.ActivityReportDatePickerBinding
import net.quamera.business.mvvm.stats.DatePickerViewModel
import net.quamera.business.utils.CalendarUtils
import net.quamera.business.utils.LocalizationHelper

class DatePickerActivity : BaseBindingViewModelActivity<DatePickerViewModel, ActivityReportDatePickerBinding>() {
    override fun layoutRes(): Int {
        return R.layout.activity_report_date_picker
    }

    override fun confViews() {
        binding.header.setListener {
            viewModel.backPressed()
        }
        binding.datePicker.setScheduleListener(scheduleListener)
        // The picker takes its first weekday from CalendarUtils' calendar instance, so its week
        // rows start on the same day as the rest of the app.
        binding.datePicker.setFirstDayOfWeek(CalendarUtils.getCalendarInstance().firstDayOfWeek)
        binding.datePicker.setDateFormat(LocalizationHelper.getShortTimeFormat(this))

        binding.confirm.setOnClickListener {
            viewModel.onConfirmClicked()
        }
    }

    override fun observeViewModel() {
        viewModel.headerTitle.observe(this) { name ->
            binding.header.text = name
        }

        // A null limit is skipped, so the picker keeps whatever bound it had before.
        viewModel.dateDownLimit.observe(this) {
            if (it != null) binding.datePicker.setDownLimitDate(it)
        }

        viewModel.dateUpLimit.observe(this) {
            if (it != null) binding.datePicker.setUpLimitDate(it)
        }

        viewModel.selectedDay.observe(this) {
            // The selected day must never be null here, or the !! throws. The month label is reset
            // to match the new date.
            binding.datePicker.setSelectedDate(it!!, true, false)
            binding.datePicker.setMonthText(LocalizationHelper.formatFullMonthAndYear(it.time))
        }

    }

    /**
     * Only day selection and month paging matter here; the other callbacks do nothing.
     */
    private val scheduleListener: ScheduleListener = object : ScheduleListener {
        override fun onPageStateIdle() {}

        override fun onPageScrolled(xOffset: Int) {}
        override fun onWeekSelected(mPressedWeek: Calendar, afterSwipe: Boolean) {}

        // Every selection is forwarded whether it came from a swipe or a tap, since both flags are
        // ignored.
        override fun onDaySelected(date: Calendar,afterSwipe: Boolean, selectedManually: Boolean) {
            viewModel.selectedDayChanged(date)
        }
        override fun onDateChanged(date: Calendar) {
            // This only relabels the month while paging and leaves the selected day unchanged.
            binding.datePicker.setMonthText(LocalizationHelper.formatFullMonthAndYear(date.time))
        }
        override fun onModeChanged(mode: ScheduleMode) {}
        override fun onDayUnselected(date: Calendar) {}
    }
}
