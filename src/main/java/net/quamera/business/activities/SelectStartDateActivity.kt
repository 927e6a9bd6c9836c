/*
 * Lets the user pick a start date and hands the choice back through the entry and exit data
 * objects of the controller activity. The entry object carries the preselected date and a fixedDay
 * flag; the flag chooses the header string and is also passed to the picker. Saving returns the
 * picker's date marked with applyResultOk, while going back returns an empty exit object without
 * that mark.
 */
package net.quamera.business.activities

import java.util.Calendar
import net.quamera.business.R
import net.quamera.business.activities.base.BaseControllerActivity
import net.quamera.business.databinding.ActivitySelectStartDateBinding
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class SelectStartDateActivity : BaseControllerActivity<SelectStartDateActivity.EntryDataObject>() {

    class EntryDataObject(
            val selectedDate: Calendar?,
            val fixedDay: Boolean,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.SELECT_START_DATE)

    class ExitDataObject(
            val selectedDate: Calendar? = null,
    ) : BaseExitDataObject()

    private lateinit var binding: ActivitySelectStartDateBinding

    override fun onCreateWithData(data: EntryDataObject) {
        binding = DataBindingUtils.inflateActivity(this, R.layout.activity_select_start_date)
        setContentView(binding.root)

        binding.header.setText(if (data.fixedDay) {
            R.string.booking_start_time
        } else {
            R.string.booking_date_and_time
        })
        binding.header.setListener { backPressed() }
        binding.picker.setSelectedDate(data.selectedDate, data.fixedDay)
        binding.save.setOnClickListener {
            // The picker's date is passed on unchanged and may be null, since ExitDataObject
            // accepts a null date.
            val selectedDate: Calendar? = binding.picker.getSelectedDate()
            finishWithResult(ExitDataObject(selectedDate = selectedDate).applyResultOk())
        }
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

}
