package net.quamera.business.activities

import java.util.Calendar
import java.util.Date
import net.quamera.business.R
import net.quamera.business.activities.base.BaseControllerActivity
import net.quamera.business.databinding.ActivitySelectEndDateBinding
import net.quamera.business.utils.DateUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.TextUtils
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class SelectEndDateActivity : BaseControllerActivity<SelectEndDateActivity.EntryDataObject>() {

    private lateinit var binding: ActivitySelectEndDateBinding
    private lateinit var startDate: Calendar

    override fun onCreateWithData(data: EntryDataObject) {
        binding = DataBindingUtils.inflateActivity(
            this,
            R.layout.activity_select_end_date
        )
        setContentView(binding.root)

        // Must be set before the first updateDuration call below, because that reads this lateinit
        // field.
        startDate = data.startDate

        binding.header.setListener {
            onBackPressedAction()
        }
        val endDate = data.selectedDate.time

        // Shows the duration for the preselected end date before the picker reports any change.
        updateDuration(endDate)

        binding.picker.setSelectedDate(data.selectedDate, startDate)
        binding.picker.setEndDatePickerListener { date ->
            updateDuration(date.time)
        }
        binding.duration.setLabel(data.durationLabel)
        binding.save.setOnClickListener {
            // Returns the picker's current date, which may differ from the entry date.
            finishWithResult(ExitDataObject(binding.picker.selectedDate).applyResultOk())
        }
    }

    override fun backPressed() {
        // Back press returns no date and skips applyResultOk, so the caller gets no selection.
        finishWithResult(ExitDataObject())
    }

    private fun updateDuration(endDate: Date) {
        // Start 10:00 and end 11:30 give 90 minutes.
        binding.duration.text = TextUtils.getDurationFormatted(
            this,
            DateUtils.minutesBetween(startDate.time, endDate).toInt()
        )
    }

    class EntryDataObject(
        val selectedDate: Calendar,
        val startDate: Calendar,
        val durationLabel: String
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.SELECT_END_DATE)

    class ExitDataObject(val selectedDate: Calendar? = null) : BaseExitDataObject()

}
