/*
 * Lets the user edit a combo service variant's price and price type. confViews forwards header
 * back, price-type and OK clicks, price edits and focus to the view model. observeViewModel pushes
 * the header text, price, price-type label, enabled state and error message back into the views.
 * The price therefore travels in both directions between the field and the view model.
 */
package net.quamera.business.activities.combos

import android.text.Editable
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityComboServiceEditSelectedVariantBinding
import net.quamera.business.mvvm.combos.ComboServiceEditSelectedVariantViewModel
import net.quamera.business.utils.AfterTextChangedWatcher

class ComboServiceEditSelectedVariantActivity :
    BaseBindingViewModelActivity<ComboServiceEditSelectedVariantViewModel, ActivityComboServiceEditSelectedVariantBinding>() {

    override fun layoutRes() = R.layout.activity_combo_service_edit_selected_variant

    override fun confViews() {
        binding.header.setListener {
            viewModel.backPressed()
        }
        binding.priceType.setOnClickListener { viewModel.onPriceTypeClicked() }
        binding.ok.setOnClickListener { viewModel.onOkClicked() }

        binding.price.addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(s: Editable) {
                // Sends the price value held by the price view, not the raw Editable text that the
                // watcher receives.
                viewModel.onPriceChanged(binding.price.price)
            }
        })
        binding.price.setOnEditTextInterfaceListener {
            // Only a true value is forwarded, so a false callback does nothing.
            if (it) {
                viewModel.onPriceFocused()
            }
        }
    }

    override fun observeViewModel() {
        viewModel.header.observe(this) { label -> binding.header.text = label }
        viewModel.price.observe(this) { price ->
            if (price != binding.price.price) {
                binding.price.price = price
            }
        }
        viewModel.priceType.observe(this) { text -> binding.priceType.text = text }
        viewModel.priceEnabled.observe(this) { priceEnabled ->
            binding.price.isEnabled = priceEnabled
        }
        viewModel.priceError.observe(this) { errorMsg ->
            if (errorMsg.isNullOrEmpty()) {
                binding.price.hideError()
            } else {
                binding.price.showError(errorMsg)
            }
        }
    }
}
