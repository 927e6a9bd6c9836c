/*
 * Connects the add-on editing screen to AddOnViewModel in both directions. confViews forwards
 * every click, switch toggle, focus gain and text edit to a view-model handler without keeping any
 * state of its own. observeViewModel pushes the view model's LiveData values back into those same
 * views. The name, price and online switch are fed from both sides, so their observers write only
 * when the value differs from what the view already shows. The binding and viewModel come from the
 * base activity.
 */
package net.quamera.business.activities.addons

import android.text.Editable
import android.view.View
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityAddOnBinding
import net.quamera.business.mvvm.addons.AddOnViewModel
import net.quamera.business.utils.AfterTextChangedWatcher
import net.quamera.business.utils.pos.PosUtils
import net.quamera.business.views.RoundedCornersImageWithDeleteIconView

class AddOnActivity : BaseBindingViewModelActivity<AddOnViewModel, ActivityAddOnBinding>() {

    override fun layoutRes() = R.layout.activity_add_on

    /**
     * Each handler only forwards the event. Whatever the view model decides to change comes back
     * through the observers below, not from these listeners.
     */
    override fun confViews() {
        binding.apply {
            save.setOnClickListener{ viewModel.onSaveClicked() }
            header.setListener { viewModel.backPressed() }
            remove.setOnClickListener { viewModel.onRemoveClicked() }
            services.setOnClickListener { viewModel.onServicesClicked() }
            maxQuantity.setOnClickListener { viewModel.onMaxQuantityClicked() }
            priceType.setOnClickListener { viewModel.onPriceTypeClicked() }
            duration.setOnClickListener { viewModel.onDurationClicked() }
            addPhoto.setOnClickListener { viewModel.onAddPhotoClicked() }
            priceDescriptionHint.setOnClickListener { viewModel.onPriceDescriptionHintClicked() }

            photo.listener = object : RoundedCornersImageWithDeleteIconView.Listener {
                override fun onRemoveClicked() {
                    viewModel.onPhotoRemoveClicked()
                }

                override fun onPhotoClicked() {

                }
            }

            // The listener receives the new checked state. The onlineSwitchState observer writes
            // back with setCheckedWithoutNotification, so a value set from code does not trigger
            // this handler again.
            availableForCustomerSwitch.setOnCheckedChangeListener { viewModel.onOnlineSwitchChecked(it) }

            // Fires after every edit with the whole current text, not just the changed characters.
            name.addTextChangedListener(object : AfterTextChangedWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    viewModel.onNameChanged(s.toString())
                }
            })
            price.addTextChangedListener(object : AfterTextChangedWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    viewModel.onPriceChanged(s.toString())
                }
            })
            // Only gaining focus is forwarded. Losing focus is ignored.
            price.setOnEditTextInterfaceListener { hasFocus -> if (hasFocus) viewModel.onPriceFocused() }
            priceDescription.addTextChangedListener(object : AfterTextChangedWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    viewModel.onPriceDescriptionChanged(s.toString())
                }
            })
            taxRate.setOnClickListener { viewModel.onTaxRateClicked() }
        }
    }

    override fun observeViewModel() {
        with(viewModel) {
            header.observe(this@AddOnActivity) { binding.header.setText(it) }
            maxQuantity.observe(this@AddOnActivity) { binding.maxQuantity.text = it }
            priceType.observe(this@AddOnActivity) { binding.priceType.setText(it) }
            priceDescription.observe(this@AddOnActivity) { binding.priceDescription.setText(it) }
            duration.observe(this@AddOnActivity) { binding.duration.setText(it) }
            servicesInfo.observe(this@AddOnActivity) { binding.services.text = it }
            // A false value maps to GONE, so hidden views also give up their layout space.
            addPhotoVisibility.observe(this@AddOnActivity) { binding.addPhoto.setVisibility(if (it) View.VISIBLE else View.GONE) }
            photoVisibility.observe(this@AddOnActivity) { binding.photo.setVisibility(if (it) View.VISIBLE else View.GONE) }
            removeButtonVisibility.observe(this@AddOnActivity) { binding.remove.setVisibility(if (it) View.VISIBLE else View.GONE) }
            photo.observe(this@AddOnActivity) { binding.photo.assign(it) }
            saveButtonText.observe(this@AddOnActivity) { binding.save.setText(it) }
            // Only update views whose state differs, so input listeners are not re-triggered
            onlineSwitchState.observe(this@AddOnActivity) {
                if (it != binding.availableForCustomerSwitch.isChecked) binding.availableForCustomerSwitch.setCheckedWithoutNotification(it)
            }
            // For example, if the user types "Tea" and the view model posts "Tea" back, the values
            // are equal and setText is skipped. Otherwise setText would fire afterTextChanged
            // again and move the cursor.
            name.observe(this@AddOnActivity) { if (it != binding.name.text) binding.name.setText(it) }
            // A null or empty message clears the error. Any other text is shown as the field's
            // error.
            nameError.observe(this@AddOnActivity) {
                if (it.isNullOrEmpty()) {
                    binding.name.hideError()
                } else {
                    binding.name.showError(it)
                }
            }
            priceEnabled.observe(this@AddOnActivity) { binding.price.setEnabled(it) }
            // Compared against the price currently parsed from the field, so a value echoed back
            // does not rewrite the field while the user is typing.
            price.observe(this@AddOnActivity) { if (it != binding.price.getPrice()) binding.price.setPrice(it) }
            priceError.observe(this@AddOnActivity) {
                if (it.isNullOrEmpty()) {
                    binding.price.hideError()
                } else {
                    binding.price.showError(it)
                }
            }
            taxRateVisibility.observe(this@AddOnActivity) { binding.taxRate.setVisibility(if (it) View.VISIBLE else View.GONE) }
            // The displayed label is built from the selected rate by PosUtils, using this activity
            // as context.
            selectedTaxRate.observe(this@AddOnActivity) { binding.taxRate.setText(PosUtils.getTaxLabel(it, this@AddOnActivity)) }

            // The emitted value is ignored. Every emission asks the name field to take focus.
            nameFocus.observe(this@AddOnActivity) { binding.name.setFocus() }
        }
    }

}
