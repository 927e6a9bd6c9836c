/*
 * Shows a custom tip screen with four CustomTipView slots, a price field and a save button, driven
 * by CustomTipSelectionOldViewModel. confViews forwards clicks, text changes, focus changes and
 * IME actions to the view model. observeViewModel renders its LiveData and one-shot events back
 * onto the views. tipOptions is lateinit and set only in confViews, so the visibleTips observer
 * needs confViews to have run first.
 */
package net.quamera.business.activities.pos.checkout

import android.view.View

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityCustomTipSelectionOldBinding
import net.quamera.business.mvvm.pos.checkout.CustomTipSelectionOldViewModel
import net.quamera.business.utils.AfterTextSingleTextWatcher
import net.quamera.business.utils.ViewUtils
import net.quamera.business.views.CustomTipView
import net.quamera.common.base.utils.mvvm.EventObserver

class CustomTipSelectionOldActivity : BaseBindingViewModelActivity<CustomTipSelectionOldViewModel, ActivityCustomTipSelectionOldBinding>() {

    override fun layoutRes() = R.layout.activity_custom_tip_selection_old

    private lateinit var tipOptions: List<CustomTipView>
    /**
     * Kept as one instance so setPriceTextWithoutTextWatcher can remove and re-add the very same
     * watcher.
     */
    private val onPriceChanged = AfterTextSingleTextWatcher { viewModel.onPriceTextChanged(binding.price.text) }

    override fun confViews() {
        tipOptions = listOf(binding.firstTipLayout, binding.secondTipLayout, binding.thirdTipLayout, binding.fourthTipLayout)

        binding.header.setListener { viewModel.backPressed() }
        // Each slot reports its list index, so the order of tipOptions decides which tip index
        // onTipClicked receives.
        tipOptions.forEachIndexed { index, item ->
            item.listener = object : CustomTipView.Listener { override fun onTipElementClicked() { viewModel.onTipClicked(index) } }
        }
        binding.save.setOnClickListener { viewModel.onSaveClicked() }
        binding.price.apply {
            skipHideErrorOnTextChange()
            addTextChangedListener(onPriceChanged)
            setOnEditTextInterfaceListener { viewModel.onPriceInputFocusChanged(it) }
            setOnEditorActionListener { _, actionId, _ -> viewModel.onImeAction(actionId) }
        }
    }

    override fun observeViewModel() {
        viewModel.visibleTips.observe(this) { list ->
            tipOptions.forEachIndexed { index, item ->
                item.visibility = if (index <= list.lastIndex) View.VISIBLE else View.INVISIBLE
            }
            // zip stops at the shorter length, so only visible slots are assigned and any items
            // past the fourth are ignored.
            val zip = tipOptions.zip(list)
            zip.forEach { (item, params) ->
                item.assign(params)
            }
        }
        viewModel.priceInputValue.observe(this) { text -> text?.let { setPriceTextWithoutTextWatcher(it) } }
        viewModel.priceErrorText.observe(this) { errorText -> errorText?.let { binding.price.showError(it) } ?: binding.price.hideError() }
        viewModel.hideKeyboardEvent.observe(this, EventObserver {
            binding.price.clearFocus()
            ViewUtils.hideSoftKeyboard(this)
        })
        viewModel.isSaveButtonEnabled.observe(this) { enabled -> binding.save.isEnabled = enabled }
        viewModel.setFocusOnPriceEvent.observe(this, EventObserver {
            binding.price.setFocus()
        })
    }

    /**
     * Detaches the watcher while setting text, so this update is not passed back through
     * onPriceTextChanged.
     */
    private fun setPriceTextWithoutTextWatcher(value: String) {
        binding.price.apply {
            removeTextChangedListener(onPriceChanged)
            setText(value)
            setSelectionAtTheEnd()
            addTextChangedListener(onPriceChanged)
        }
    }
}
