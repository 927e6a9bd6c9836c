/*
 * Wires the happy-hours screen's views to HappyHoursViewModel in both directions. confViews
 * forwards each click, check and discount edit to a view-model method. observeViewModel pushes
 * each LiveData value back into the matching view. The activity keeps no screen state of its own:
 * the view model holds it and the views only mirror it.
 */
package net.quamera.business.activities.promotions

import android.text.Editable
import android.view.View
import androidx.annotation.LayoutRes
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityHappyHoursBinding
import net.quamera.business.mvvm.promotions.HappyHoursViewModel
import net.quamera.business.utils.AfterTextChangedWatcher

class HappyHoursActivity : BaseBindingViewModelActivity<HappyHoursViewModel, ActivityHappyHoursBinding>() {

    @LayoutRes
    override fun layoutRes() = R.layout.activity_happy_hours

    override fun confViews() = with(binding) {
        header.setListener { viewModel.backPressed() }
        hours.setOnClickListener { viewModel.onHoursPickerClicked() }
        discount.confPercentageOnly()
        // The discount field has two listeners: this one passes the parsed number to the view
        // model, while the text watcher below sends the raw text for validation.
        discount.setNumberChangeListener { value ->
            viewModel.updateDiscountValue(value)
        }
        services.setOnClickListener { viewModel.onServicesClicked() }
        copy.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onCopySettingsToOtherDaysCheckBoxClicked(isChecked)
        }
        remove.setOnClickListener { viewModel.onStopClicked() }
        save.setOnClickListener { viewModel.onMainActionButtonClicked() }
        discount.setValueChangeListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is skipped, so the validity check only ever receives actual
                // text.
                s?.let { viewModel.checkIfInputIsValid(it.toString()) }
            }
        })
    }

    override fun observeViewModel() = with(viewModel) {
        headerTitle.observe(this@HappyHoursActivity) { title -> binding.header.setText(title) }
        hoursText.observe(this@HappyHoursActivity) { text -> binding.hours.setText(text) }
        servicesButtonText.observe(this@HappyHoursActivity) { text -> binding.services.text = text }
        // The rate is written only when it differs from the field's current number, so a value
        // that came from the user's own edit is not written back over it.
        discountRateToDisplay.observe(this@HappyHoursActivity) { rate ->
            if (binding.discount.number != rate) binding.discount.number = rate
        }
        isCopyToOtherDaysOptionSelected.observe(this@HappyHoursActivity) { isSelected ->
            binding.copy.setCheckedWithoutNotify(isSelected)
        }
        // GONE rather than INVISIBLE, so a hidden stop button also takes no layout space.
        isRemoveButtonVisible.observe(this@HappyHoursActivity) { isVisible ->
            binding.remove.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
        mainActionButtonText.observe(this@HappyHoursActivity) { text -> binding.save.setText(text) }
        isMainButtonEnabled.observe(this@HappyHoursActivity) { isEnabled -> binding.save.isEnabled = isEnabled }
    }
}
