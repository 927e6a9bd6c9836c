/*
 * Edits fast-payout settings: an on/off switch, an amount limit, and a save button. User input
 * (amount edits, switch toggles, save clicks) goes straight to the view model. The view model's
 * LiveData sets the switch's checked and enabled state, the amount value, its visibility,
 * description and error, and whether save is enabled.
 */
package net.quamera.business.activities.fastpayouts

import android.text.Editable
import androidx.core.view.isVisible

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityFastPayoutsSettingsBinding
import net.quamera.business.mvvm.fastpayouts.FastPayoutsSettingsViewModel
import net.quamera.business.utils.AfterTextChangedWatcher

class FastPayoutsSettingsActivity :
    BaseBindingViewModelActivity<FastPayoutsSettingsViewModel, ActivityFastPayoutsSettingsBinding>() {

    override fun layoutRes() = R.layout.activity_fast_payouts_settings

    override fun confViews() = with(binding) {
        header.setListener { viewModel.backPressed() }

        // On every edit, the field's price value is sent to the view model, not the raw Editable
        // text.
        amount.addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(editable: Editable) {
                viewModel.onAmountChanged(binding.amount.price)
            }
        })
        saveButton.setOnClickListener { viewModel.onSaveButtonClicked() }
        switchView.setOnCheckedChangeListener { value ->
            viewModel.onSwitchStateChanged(value)
        }
    }

    override fun observeViewModel() = with(viewModel) {
        dailyWithdrawalLimitInfo.observe(this@FastPayoutsSettingsActivity) {
            binding.amountDesc.text = it
        }
        fastPayoutsEnabled.observe(this@FastPayoutsSettingsActivity) {
            binding.switchView.setChecked(it)
        }
        // One flag shows or hides the amount field and its description together.
        amountVisibility.observe(this@FastPayoutsSettingsActivity) {
            binding.amount.isVisible = it
            binding.amountDesc.isVisible = it
        }
        fastPayoutMerchantLimit.observe(this@FastPayoutsSettingsActivity) {
            binding.amount.price = it
        }
        saveButtonEnable.observe(this@FastPayoutsSettingsActivity) {
            binding.saveButton.isEnabled = it
        }
        // An empty error string also clears the error, the same as null.
        amountError.observe(this@FastPayoutsSettingsActivity) {
            // A null error (a valid amount) clears the one shown.
            if (!it.isNullOrEmpty()) binding.amount.showError(it)
            else binding.amount.hideError()
        }
        // This sets whether the user can toggle the switch, separate from its checked state above.
        switchEnabled.observe(this@FastPayoutsSettingsActivity) {
            binding.switchView.isEnabled = it
        }
    }
}
