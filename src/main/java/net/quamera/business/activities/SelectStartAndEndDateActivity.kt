/*
 * Shows a two-column picker with start days on the left and end days on the right, reads the
 * initial range and its limits from intent extras, and returns the chosen range as an activity
 * result. initData normalises the extras before confViews builds both lists, so start dates sit at
 * midnight and end dates at 23:59, which lets an end on the same day compare after its start. Each
 * list is rebuilt around its current date whenever the picker reports a change, and the listener
 * is taken off during those rebuilds. Saving returns RESULT_OK with start_date and either end_date
 * or the end_date_unlimited_selected flag, while the any-date button returns result code 2 with no
 * data.
 */
package net.quamera.business.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import java.io.Serializable
import java.util.ArrayList
import java.util.Calendar
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.databinding.ActivitySelectStartAndEndDateBinding
import net.quamera.business.utils.CalendarUtils
import net.quamera.business.utils.DateUtils
import net.quamera.business.utils.LocalizationHelper
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.views.TwoValuesPicker
import net.quamera.business.views.ValuePickerView

class SelectStartAndEndDateActivity : BaseActivity() {

    /**
     * Half-width of each list's window: a list covers the 30 days before its centre date up to 29
     * days after it, which gives 60 candidate days before filtering.
     */
    private val MAX_DAYS_BACKWARD_AND_FORWARD = 30

    private lateinit var binding: ActivitySelectStartAndEndDateBinding

    /**
     * After adjustCalendars these hold midnight (start) and 23:59 (end) and are never null again,
     * which the !! uses further down rely on.
     */
    private var startDate: Calendar? = null
    private var endDate: Calendar? = null
    /**
     * Optional bounds: minDate is moved to midnight and maxDate to 23:59, so a day equal to either
     * bound stays selectable in both lists.
     */
    private var minDate: Calendar? = null
    private var maxDate: Calendar? = null
    private var title: String? = null
    private var shouldAllowSelectingAnyDate: Boolean = false
    private var shouldAllowEndDateToBeUnlimited: Boolean = false
    /**
     * When true, the end list selects its any-day entry and saving returns this flag instead of
     * end_date.
     */
    private var isUnlimitedEndDateSelected: Boolean = false
    private var confirmButtonText: String? = null
    private var description: String? = null
    private var shouldShowDuration: Boolean = false

    // hours are reset to midnight in adjustCalendars()
    private var todayCalendar: Calendar = CalendarUtils.getCalendarInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_select_start_and_end_date, null, false)
        setContentView(binding.root)

        initData()
        confViews()
    }

    private fun initData() {
        val intent = intent
        startDate = intent.getSerializableExtra("start_date") as Calendar?
        endDate = intent.getSerializableExtra("end_date") as Calendar?
        minDate = intent.getSerializableExtra("min_date") as Calendar?
        maxDate = intent.getSerializableExtra("max_date") as Calendar?
        adjustCalendars()

        title = intent.getStringExtra("title")
        shouldAllowSelectingAnyDate = intent.getBooleanExtra("should_allow_choosing_past", false)
        shouldAllowEndDateToBeUnlimited = intent.getBooleanExtra("end_date_unlimited", false)
        isUnlimitedEndDateSelected = intent.getBooleanExtra("end_date_unlimited_selected", false)
        confirmButtonText = intent.getStringExtra("confirm_button_text")
        description = intent.getStringExtra("description")
        shouldShowDuration = intent.getBooleanExtra("show_duration", false)
    }

    private fun confViews() {
        binding.header.text = title
        binding.header.setListener { onBackPressedAction() }

        binding.description.visibility = if (!description.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.description.text = description

        setStartDates()
        setEndDates()

        binding.picker.setSeparatorView("-")
        binding.picker.setListener(pickerDialogListener)

        binding.save.setOnClickListener { onSaveClicked() }
        binding.anyDate.visibility = if (shouldAllowSelectingAnyDate) View.VISIBLE else View.GONE
        binding.anyDate.setOnClickListener { onAnyDateClicked() }

        binding.durationLayout.visibility = if (shouldShowDuration) View.VISIBLE else View.GONE
        confDuration()

        confirmButtonText?.let { binding.save.text = it }
    }

    private fun adjustCalendars() {
        setHoursToMidnight(todayCalendar!!)

        // A missing start or end defaults to the current day, so with neither extra given the
        // range runs from today to today.
        if (startDate == null) {
            startDate = Calendar.getInstance()
        }
        startDate?.let { setHoursToMidnight(it) }

        if (endDate == null) {
            endDate = Calendar.getInstance()
        }
        endDate?.let { setHoursToMinuteBeforeMidnight(it) }

        minDate?.let { setHoursToMidnight(it) }
        maxDate?.let { setHoursToMinuteBeforeMidnight(it) }
    }

    /**
     * Result code 2 differs from RESULT_OK, and no intent is attached, so the caller receives no
     * dates.
     */
    private fun onAnyDateClicked() {
        NavigationUtilsOld.finishWithResult(this, 2, null)
    }

    private fun onSaveClicked() {
        val intent = Intent()
        intent.putExtra("start_date", startDate)
        if (isUnlimitedEndDateSelected) {
            intent.putExtra("end_date_unlimited_selected", true)
        } else {
            intent.putExtra("end_date", endDate)
        }
        NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, intent)
    }

    private fun setStartDates() {
        val values: MutableList<ValuePickerView.ValuePickerData> = ArrayList()
        var calendar = startDate!!.clone() as Calendar
        setHoursToMidnight(calendar)

        // setting all dates from MAX_DAYS_BACKWARD_AND_FORWARD days backward to MAX_DAYS_BACKWARD_AND_FORWARD days forward
        calendar.add(Calendar.DAY_OF_MONTH, -MAX_DAYS_BACKWARD_AND_FORWARD)

        var positionToSelect = 0
        // Example: startDate is the 15th, past days are not allowed and today is the 20th. Every
        // day from the 15th minus 30 up to the 19th is skipped, so the list starts at the 20th;
        // because the 15th was filtered out, positionToSelect stays 0 and the first listed day is
        // selected.
        for (i in -MAX_DAYS_BACKWARD_AND_FORWARD until MAX_DAYS_BACKWARD_AND_FORWARD) {
            // calculating max and min date/today
            if (shouldAddStartDate(calendar)) {
                addCalendarToPickerValues(calendar, values)
                if (DateUtils.isSameDay(startDate, calendar)) {
                    positionToSelect = values.size - 1
                }
            }
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        binding.picker.setFirstListValues(values)
        binding.picker.selectFirstValue(positionToSelect)
    }

    private fun setEndDates() {
        val values: MutableList<ValuePickerView.ValuePickerData> = ArrayList()
        // With the unlimited option the any-day entry takes index 0, so the default points at the
        // first real day (1) unless unlimited is already selected (0). A day matching endDate
        // below overrides this default.
        var positionToSelect = if (shouldAllowEndDateToBeUnlimited && !isUnlimitedEndDateSelected) 1 else 0
        var calendar = endDate!!.clone() as Calendar
        setHoursToMinuteBeforeMidnight(calendar)

        // setting all dates from MAX_DAYS_BACKWARD_AND_FORWARD days backward to MAX_DAYS_BACKWARD_AND_FORWARD days forward
        calendar.add(Calendar.DAY_OF_MONTH, -MAX_DAYS_BACKWARD_AND_FORWARD)
        if (shouldAllowEndDateToBeUnlimited) {
            // Entry whose value is -1. onSecondValueChanged recognises it by position 0, not by
            // this value.
            values.add(ValuePickerView.ValuePickerData(resources.getString(R.string.any_day), -1 as Serializable?))
        }

        for (i in -MAX_DAYS_BACKWARD_AND_FORWARD until MAX_DAYS_BACKWARD_AND_FORWARD) {
            // calculating max and min date/today
            if (shouldAddEndDate(calendar)) {
                addCalendarToPickerValues(calendar, values)
                // While unlimited is selected no day is matched, so the any-day entry stays
                // selected.
                if (!isUnlimitedEndDateSelected && DateUtils.isSameDay(endDate, calendar)) {
                    positionToSelect = values.size - 1
                }
            }
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        binding.picker.setSecondListValues(values)
        binding.picker.selectSecondValue(positionToSelect)
    }

    private fun shouldAddStartDate(calendar: Calendar): Boolean {
        // todayCalendar and the candidate are both at midnight, so today itself passes; earlier
        // days are dropped unless any date is allowed.
        return if (!shouldAllowSelectingAnyDate && calendar!!.compareTo(todayCalendar) < 0) {
            false
        } else {
            minDate?.let {
                if (calendar.compareTo(it) < 0) {
                    return false
                }
            }

            maxDate?.let {
                if (calendar.compareTo(it) > 0) {
                    return false
                }
            }

            return true
        }
    }

    private fun shouldAddEndDate(calendar: Calendar): Boolean {
        // Candidates sit at 23:59 and startDate at midnight, so the start day itself is a valid
        // end day; only earlier days are dropped.
        return if (calendar.compareTo(startDate) < 0) {
            false
        } else {
            minDate?.let {
                if (calendar.compareTo(it) < 0) {
                    return false
                }
            }

            maxDate?.let {
                if (calendar.compareTo(it) > 0) {
                    return false
                }
            }

            return true
        }
    }

    private fun addCalendarToPickerValues(calendar: Calendar, values: MutableList<ValuePickerView.ValuePickerData>) {
        val stringValue = LocalizationHelper.formatMediumDateWithWeekday(calendar.time, this, true)
        // Cloned because the loops keep advancing the same Calendar with add; without the clone
        // every entry would share one object that ends up past the window.
        val calendarClone = calendar.clone() as Calendar
        values.add(ValuePickerView.ValuePickerData(stringValue, calendarClone as Serializable?))
    }

    private fun confDuration() {
        if (shouldShowDuration && startDate != null && endDate != null) {
            // Adding one counts the end day inclusively: if daysBetween gives 2 for a start on the
            // 1st and an end on the 3rd, the text shows three days.
            binding.duration.text = resources.getQuantityString(
                    R.plurals.plural_day,
                    DateUtils.daysBetween(startDate!!.time, endDate!!.time) + 1,
                    DateUtils.daysBetween(startDate!!.time, endDate!!.time) + 1)
        }
    }

    private val pickerDialogListener: TwoValuesPicker.Listener = object : TwoValuesPicker.Listener {
        override fun onFirstValueChanged(position: Int) {
            startDate = binding.picker.getFirstValue() as Calendar
            // The listener is removed while both lists are rebuilt and reselected, so selection
            // changes made here are not handled as user input, and it is restored at the end.
            binding.picker.setListener(null)
            setStartDates()
            // An end before the new start, or an unlimited choice, moves endDate to the start day
            // at 23:59. The unlimited flag itself stays set, so the end list still selects its
            // any-day entry.
            if (isUnlimitedEndDateSelected || endDate!!.compareTo(startDate) < 0) {
                endDate = startDate!!.clone() as Calendar
                setHoursToMinuteBeforeMidnight(endDate!!)
            }
            setEndDates()
            confDuration()
            binding.picker.setListener(this)
        }

        override fun onSecondValueChanged(position: Int) {
            // Choosing the any-day entry only sets the flag; the end list and the duration are
            // left as they were.
            if (shouldAllowEndDateToBeUnlimited && position == 0) {
                isUnlimitedEndDateSelected = true
            } else {
                isUnlimitedEndDateSelected = false
                endDate = binding.picker.getSecondValue() as Calendar
                binding.picker.setListener(null)
                // Rebuilding recentres the end list on the newly chosen day, so the 60-day window
                // moves with the selection.
                setEndDates()
                confDuration()
                binding.picker.setListener(this)
            }
        }
    }

    /**
     * Changes the passed Calendar in place; adjustCalendars passes the stored fields themselves,
     * not copies.
     */
    private fun setHoursToMidnight(cal: Calendar?) {
        cal!!.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
    }

    /**
     * Seconds and milliseconds are zeroed, so every end value is exactly 23:59:00 of its day.
     */
    private fun setHoursToMinuteBeforeMidnight(cal: Calendar?) {
        cal!!.set(Calendar.HOUR_OF_DAY, 23)
        cal.set(Calendar.MINUTE, 59)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
    }

}
