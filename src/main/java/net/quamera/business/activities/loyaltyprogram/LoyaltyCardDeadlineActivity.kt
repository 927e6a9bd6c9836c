/*
 * Lets the user choose when a loyalty card expires: never, counted from card issue, or counted
 * from the last appointment, with a period picker. confViews forwards each radio check, picker
 * change and OK tap to the view model. observeViewModel then mirrors the view model's LiveData
 * back onto the radios, the header, and the picker's visibility, values and selection. The view
 * model holds the state, and the views only reflect it.
 */
package net.quamera.business.activities.loyaltyprogram

import androidx.core.view.isVisible

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityLoyaltyCardDeadlineBinding
import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyCardExpirationPeriod
import net.quamera.business.mvvm.loyaltyprogram.LoyaltyCardDeadlineViewModel

class LoyaltyCardDeadlineActivity : BaseBindingViewModelActivity<LoyaltyCardDeadlineViewModel,
        ActivityLoyaltyCardDeadlineBinding>() {

    override fun layoutRes(): Int = R.layout.activity_loyalty_card_deadline

    override fun confViews() {
        binding.header.setListener { backPressed() }

        // Unchecking a radio sends nothing, so only the newly chosen option reaches the view
        // model. An observer setting isChecked to true also fires this listener.
        binding.radioNever.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) viewModel.onNeverSelected()
        }

        binding.radioFromCardIssue.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) viewModel.onFromCardIssueSelected()
        }

        binding.radioFromLastAppointment.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) viewModel.onFromLastAppointmentSelected()
        }

        binding.picker.setOnValueChangeListener {
            // The cast holds only while every value the picker offers is a
            // LoyaltyCardExpirationPeriod, as supplied through pickerValues.
            viewModel.onPickerUpdated(binding.picker.currentValue as LoyaltyCardExpirationPeriod)
        }

        binding.okButton.setOnClickListener { viewModel.onOkClicked() }
    }

    override fun observeViewModel() {
        viewModel.title.observe(this) { binding.header.setText(it) }
        // The three selection LiveData values drive the radios. Each true value fires its radio's
        // listener again.
        viewModel.neverSelected.observe(this) { binding.radioNever.isChecked = it }
        viewModel.fromCardIssueSelected.observe(this) { binding.radioFromCardIssue.isChecked = it }
        viewModel.fromLastAppointmentSelected.observe(this) { binding.radioFromLastAppointment.isChecked = it }
        viewModel.pickerVisible.observe(this) { binding.picker.isVisible = it }
        viewModel.pickerValues.observe(this) { binding.picker.setPickableValues(it) }
        // The selected index arrives as a non-Int number and is narrowed with toInt() before the
        // picker selects it.
        viewModel.pickerSelectedIndex.observe(this) { binding.picker.select(it.toInt(), false) }
    }
}
