/*
 * Screen for editing a last-minute discount: a percentage, an hours window and a services choice,
 * with save and remove actions. The activity keeps no state of its own. confViews forwards every
 * user input to LastMinuteViewModel, and observeViewModel mirrors the view model's LiveData back
 * into the bound views.
 */
package net.quamera.business.activities.promotions

import android.text.Editable
import androidx.core.view.isVisible
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityLastMinuteBinding
import net.quamera.business.lib.data.business.TimeDelta
import net.quamera.business.mvvm.promotions.LastMinuteViewModel
import net.quamera.business.utils.AfterTextChangedWatcher
import net.quamera.business.utils.PopupHelper
import net.quamera.business.views.BasePopupView
import net.quamera.business.views.header.HeaderWithHintView
import net.quamera.common.base.utils.mvvm.EventObserver

class LastMinuteActivity : BaseBindingViewModelActivity<LastMinuteViewModel, ActivityLastMinuteBinding>() {

    private val headerListener = object : HeaderWithHintView.Listener{
        override fun onBackClicked() {
            viewModel.backPressed()
        }

        override fun onHintClicked() {
            viewModel.onHintClicked()
        }
    }

    override fun confViews() {
        binding.header.setListener(headerListener)
        binding.discount.apply {
            confPercentageOnly()
            // The discount arrives as a Double and is truncated to Int, so 12.7 reaches the view
            // model as 12.
            setNumberChangeListener({ viewModel.onDiscountValueChanged(it.toInt()) })
        }
        binding.hours.setListener({ viewModel.onHoursValueChanged(it.hours) })
        binding.services.setOnClickListener { viewModel.onServicesClicked() }
        binding.save.setOnClickListener { viewModel.onSaveClicked() }
        binding.remove.setOnClickListener { viewModel.onRemoveClicked() }
        // The raw text goes to validation on every edit, separately from the numeric listener
        // above.
        binding.discount.setValueChangeListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is ignored.
                s?.let { viewModel.checkIfInputIsValid(it.toString()) }
            }
        })
    }

    override fun observeViewModel() {
        viewModel.servicesButtonText.observe(this, { binding.services.text = it })
        viewModel.discountValueToDisplay.observe(this, {
            // An equal value is skipped, so a number the user has just typed is not written back
            // into the field.
            if (binding.discount.number == it.toDouble()) return@observe
            binding.discount.number = it.toDouble()
        })
        // Only the hours are set on a fresh TimeDelta; its other fields keep their defaults.
        viewModel.hoursValueToDisplay.observe(this, { binding.hours.setTimeDelta(TimeDelta().apply { hours = it }) })
        viewModel.possibleHoursToDisplay.observe(this, { binding.hours.setTimeDeltas(it) })
        viewModel.removeButtonVisibility.observe(this, { binding.remove.isVisible = it })
        viewModel.saveButtonText.observe(this, { binding.save.text = it })
        viewModel.saveButtonEnabled.observe(this, { binding.save.isEnabled = it })
        viewModel.showPopupIfNeededEvent.observe(this, EventObserver {
            // The event pair's first element supplies the flag name, and the popup is anchored
            // above the save button.
            showPopupIfNeeded(it.first.flagName, binding.save, BasePopupView.PopupType.DARK, getString(R.string.last_minute_start),
                getString(R.string.last_minute_start_dsc), PopupHelper.PopupLocation.TOP, null)
        })
    }

    override fun layoutRes() = R.layout.activity_last_minute
}
