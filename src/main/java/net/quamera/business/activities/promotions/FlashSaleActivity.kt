/*
 * Binds the flash sale screen to FlashSaleViewModel in two directions. confViews sends header
 * taps, discount edits and button clicks to the view model, and observeViewModel copies the view
 * model's LiveData texts, visibility and enabled flags onto the views. The activity keeps no state
 * of its own, so every screen decision is made in the view model.
 */
package net.quamera.business.activities.promotions

import android.text.Editable
import android.view.View

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityFlashSaleBinding
import net.quamera.business.mvvm.promotions.FlashSaleViewModel
import net.quamera.business.utils.AfterTextChangedWatcher
import net.quamera.business.utils.PopupHelper
import net.quamera.business.views.BasePopupView
import net.quamera.business.views.header.HeaderWithHintView
import net.quamera.common.base.utils.mvvm.EventObserver

class FlashSaleActivity : BaseBindingViewModelActivity<FlashSaleViewModel, ActivityFlashSaleBinding>() {

    /**
     * Sends the header's back and hint taps to the view model, so the activity does not handle
     * navigation itself.
     */
    private val headerListener = object : HeaderWithHintView.Listener {
        override fun onBackClicked() = viewModel.backPressed()
        override fun onHintClicked() = viewModel.onHintClicked()
    }

    override fun layoutRes() = R.layout.activity_flash_sale

    override fun confViews() {
        binding.apply {
            header.setListener(headerListener)
            // The discount field is limited to percentages before any listener is attached.
            discount.confPercentageOnly()
            // The number is cut with toInt, so a value such as 12.7 reaches the view model as 12.
            discount.setNumberChangeListener { viewModel.updateDiscountValue(it.toInt()) }
            discount.setValueChangeListener(object : AfterTextChangedWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    // The raw text is also checked on every edit, and a null Editable is ignored.
                    s?.let { viewModel.checkIfInputIsValid(s.toString()) }
                }
            })
            salePeriod.setOnClickListener { viewModel.onSalePeriodClicked() }
            bookingDates.setOnClickListener { viewModel.onBookingDatesToQualifyClicked() }
            services.setOnClickListener { viewModel.onServicesClicked() }
            save.setOnClickListener { viewModel.onSaveClicked() }
            remove.setOnClickListener { viewModel.onRemoveClicked() }
        }
    }

    override fun onApplyWindowInsetTop(insetTop: Int): Boolean {
        binding.header.applyWindowInsetTop(insetTop)
        // Returning true marks the top inset as handled by the header.
        return true
    }

    override fun observeViewModel() {
        viewModel.servicesButtonText.observe(this, {
            binding.services.text = it
        })
        viewModel.discountValueToDisplay.observe(this, {
            // An equal value is skipped, so the field being typed into is not rewritten by its own
            // echoed number.
            if (binding.discount.number == it.toDouble()) {
                return@observe
            }
            binding.discount.number = it.toDouble()
        })
        viewModel.removeButtonVisibility.observe(this, {
            binding.remove.visibility = if (it) View.VISIBLE else View.GONE
        })
        viewModel.salePeriodText.observe(this, {
            binding.salePeriod.text = it
        })
        viewModel.bookingDatesText.observe(this, {
            binding.bookingDates.text = it
        })
        viewModel.saveButtonText.observe(this, {
            binding.save.text = it
        })
        viewModel.saveButtonEnabled.observe(this, {
            binding.save.isEnabled = it
        })
        viewModel.showError.observe(this, {
            binding.datesError.visibility = if (it) View.VISIBLE else View.GONE
        })
        // Shows a dark popup above the save button, with its flag taken from the event's first
        // value.
        viewModel.showPopupIfNeededEvent.observe(this, EventObserver {
            showPopupIfNeeded(
                it.first.flagName,
                binding.save,
                BasePopupView.PopupType.DARK,
                getString(R.string.flash_sale_start),
                getString(R.string.flash_sale_start_dsc),
                PopupHelper.PopupLocation.TOP,
                null
            )
        })
    }
}
