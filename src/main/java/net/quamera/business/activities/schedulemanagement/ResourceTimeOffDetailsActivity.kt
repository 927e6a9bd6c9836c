/*
 * Connects a details screen to ResourceTimeOffDetailsViewModel in both directions: confViews
 * forwards each click, and each toggle of the repeat and all-day switches, to a view-model method,
 * and observeViewModel copies each LiveData value back into the matching view. The view model
 * holds the state, and the activity only renders it, so text, enablement, errors, visibility and
 * check state change only through those observers. Both methods use binding and viewModel, so
 * those must exist before either runs.
 */
package net.quamera.business.activities.schedulemanagement

import android.view.View
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityResourceTimeOffDetailsBinding
import net.quamera.business.mvvm.schedulemanagement.ResourceTimeOffDetailsViewModel

class ResourceTimeOffDetailsActivity : BaseBindingViewModelActivity<ResourceTimeOffDetailsViewModel, ActivityResourceTimeOffDetailsBinding>() {

    /**
     * Supplies the layout from which view binding generates ActivityResourceTimeOffDetailsBinding,
     * the second type argument.
     */
    override fun layoutRes() = R.layout.activity_resource_time_off_details

    override fun confViews() {
        binding.header.setListener { viewModel.backPressed() }
        binding.staffer.setOnClickListener { viewModel.onStafferClicked() }
        binding.reason.setOnClickListener { viewModel.onReasonClicked() }
        binding.dateStart.setOnClickListener { viewModel.onStartDateClicked() }
        binding.dateEnd.setOnClickListener { viewModel.onEndDateClicked() }
        binding.hourStart.setOnClickListener { viewModel.onStartHourClicked() }
        binding.hourEnd.setOnClickListener { viewModel.onEndHourClicked() }
        binding.date.setOnClickListener { viewModel.onDateClicked() }
        binding.repeatTill.setOnClickListener { viewModel.onRepeatTillClicked() }
        // Switch changes pass only the new checked state, and the view model decides what follows,
        // such as which layouts show.
        binding.repeat.setOnCheckedChangeListener { _, isChecked -> viewModel.onRepeatChecked(isChecked) }
        binding.allDay.setOnCheckedChangeListener { _, isChecked -> viewModel.onAllDayChecked(isChecked) }
        binding.save.setOnClickListener { viewModel.onSaveClicked() }
        binding.remove.setOnClickListener { viewModel.onRemoveClicked() }
    }

    override fun observeViewModel() {
        viewModel.staffer.observe(this) { text -> binding.staffer.text = text }
        viewModel.stafferEnabled.observe(this) { enabled -> binding.staffer.isEnabled = enabled }
        // A null or empty error clears the field's error, and any other text is shown as the
        // error.
        viewModel.stafferError.observe(this) { error ->
            if(error.isNullOrEmpty()) binding.staffer.hideError()
            else binding.staffer.showError(error)
        }
        // False maps to GONE, not INVISIBLE, so a hidden section takes no space in the layout.
        viewModel.datesLayoutVisibility.observe(this) { visible -> binding.daysLayout.visibility = if(visible) View.VISIBLE else View.GONE }
        viewModel.notAllDayLayoutVisibility.observe(this) { visible -> binding.notAllDayLayout.visibility = if(visible) View.VISIBLE else View.GONE }
        viewModel.repeatTillVisibility.observe(this) { visible -> binding.repeatTill.visibility = if(visible) View.VISIBLE else View.GONE }
        viewModel.removeVisibility.observe(this) { visible -> binding.remove.visibility = if(visible) View.VISIBLE else View.GONE }
        viewModel.headerText.observe(this) { text -> binding.header.text = text }
        viewModel.isAllDayEnabled.observe(this) { enabled -> binding.allDay.isEnabled = enabled }
        // Comparing first skips re-applying a state the switch already shows, for example when the
        // view model echoes back a state the user just tapped.
        viewModel.allDayChecked.observe(this) { checked -> if(checked != binding.allDay.isChecked) binding.allDay.setCheckedWithoutNotify(checked) }
        viewModel.repeatChecked.observe(this) { checked -> if(checked != binding.repeat.isChecked) binding.repeat.setCheckedWithoutNotify(checked) }
        viewModel.reasonText.observe(this) { text -> binding.reason.text = text }
        viewModel.reasonError.observe(this) { error ->
            if(error.isNullOrEmpty()) binding.reason.hideError()
            else binding.reason.showError(error)
        }
        viewModel.dateStartText.observe(this) { text -> binding.dateStart.text = text }
        viewModel.dateEndText.observe(this) { text -> binding.dateEnd.text = text }
        viewModel.hourStartText.observe(this) { text -> binding.hourStart.text = text }
        viewModel.hourEndText.observe(this) { text -> binding.hourEnd.text = text }
        viewModel.dateText.observe(this) { text -> binding.date.text = text }
        viewModel.repeatTillText.observe(this) { text -> binding.repeatTill.text = text }
    }
}
