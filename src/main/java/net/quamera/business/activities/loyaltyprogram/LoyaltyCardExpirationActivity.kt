/*
 * Lets the user pick how a loyalty card expires: never, on a chosen date, or after a period. All
 * selection state lives in the view model. confViews forwards each user action to it, and
 * observeViewModel writes its LiveData values back into the radio buttons, text lines and pickers.
 */
package net.quamera.business.activities.loyaltyprogram

import androidx.core.view.isVisible
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityLoyaltyCardExpirationBinding
import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyCardExpirationPeriod
import net.quamera.business.mvvm.loyaltyprogram.LoyaltyCardExpirationViewModel

class LoyaltyCardExpirationActivity : BaseBindingViewModelActivity<LoyaltyCardExpirationViewModel, ActivityLoyaltyCardExpirationBinding>() {

    override fun layoutRes(): Int = R.layout.activity_loyalty_card_expiration

    override fun confViews() {
        binding.run {
            header.setListener { backPressed() }
            radioNever.setOnCheckedChangeListener { _, isChecked -> viewModel.onNeverCheckedChanged(isChecked) }
            // Tapping the option row only checks its radio button. The radio's change listener
            // below then tells the view model.
            optionDate.setOnClickListener { radioDate.isChecked = true }
            radioDate.setOnCheckedChangeListener { _, isChecked -> viewModel.onDateCheckedChanged(isChecked) }
            optionPeriod.setOnClickListener { radioPeriod.isChecked = true }
            radioPeriod.setOnCheckedChangeListener { _, isChecked -> viewModel.onPeriodCheckedChanged(isChecked) }
            // The calendar from the picker is unwrapped with `!!` before being passed on.
            datePicker.setDatePickerListener { calendar -> viewModel.onDateChanged(calendar!!) }
            // The listener ignores its argument and reads the picker's current value. That value
            // must be one of the LoyaltyCardExpirationPeriod items supplied through
            // periodPickerValues.
            periodPicker.setOnValueChangeListener { _ ->
                viewModel.onPeriodChanged(periodPicker.currentValue as LoyaltyCardExpirationPeriod)
            }
            okButton.setOnClickListener { viewModel.onOkClicked() }
        }
    }

    override fun observeViewModel() {
        // These write the view model's choice back to the radio buttons. Their change listeners
        // from confViews fire again whenever the checked state actually changes.
        viewModel.neverSelected.observe(this) { binding.radioNever.isChecked = it!! }
        viewModel.dateSelected.observe(this) { binding.radioDate.isChecked = it!! }
        viewModel.periodSelected.observe(this) { binding.radioPeriod.isChecked = it!! }
        viewModel.dateText.observe(this) { binding.dateLine2.text = it }
        viewModel.dateTextVisibility.observe(this) { binding.dateLine1.isVisible = it!! }
        viewModel.periodText.observe(this) { binding.periodLine2.text = it }
        viewModel.periodTextVisibility.observe(this) { binding.periodLine1.isVisible = it!! }
        viewModel.datePickerVisible.observe(this) { binding.datePicker.isVisible = it!! }
        viewModel.datePickerParams.observe(this) { binding.datePicker.assign(it) }
        viewModel.periodPickerVisible.observe(this) { binding.periodPicker.isVisible = it!! }
        viewModel.periodPickerValues.observe(this) { binding.periodPicker.setPickableValues(it) }
        viewModel.periodPickerSelectedIndex.observe(this) { binding.periodPicker.select(it!!, false) }
    }
}
