/*
 * Lets the user choose a tip from up to four tip views or type a custom amount into a price field.
 * Clicks, focus, IME actions and text edits go to CustomTipSelectionViewModel. The view model's
 * LiveData then drives visibility, error text, the save button state and keyboard handling. When
 * the view model pushes a price value, the text watcher is detached first so that programmatic
 * text is not sent back as user input.
 */
package net.quamera.business.activities.pos

import android.view.View

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityCustomTipSelectionBinding
import net.quamera.business.mvvm.pos.CustomTipSelectionViewModel
import net.quamera.business.utils.AfterTextSingleTextWatcher
import net.quamera.business.utils.ViewUtils
import net.quamera.business.views.CustomTipView
import net.quamera.common.base.utils.mvvm.EventObserver

class CustomTipSelectionActivity : BaseBindingViewModelActivity<CustomTipSelectionViewModel, ActivityCustomTipSelectionBinding>() {

	/**
	 * This is filled in confViews, and the visibleTips observer reads it, so confViews must run
	 * before any tip list is delivered.
	 */
	private lateinit var tipOptions: List<CustomTipView>

	override fun confViews() {
		with(binding) {
			tipOptions = listOf(firstTipLayout, secondTipLayout, thirdTipLayout, fourthTipLayout)

			header.setListener { viewModel.backPressed() }
			// The index passed to onTipClicked is the view's position in tipOptions, from 0 to 3.
			tipOptions.forEachIndexed { i, tip -> tip.setListener { viewModel.onTipClicked(i) } }
			save.setOnClickListener { viewModel.onSaveClicked() }

			price.apply {
				skipHideErrorOnTextChange()
				addTextChangedListener(onPriceChanged)
				setOnEditTextInterfaceListener { viewModel.onPriceInputFocusChanged(it) }
				// The view model's result is returned as the consumed flag for the IME action.
				setOnEditorActionListener { _, actionId, _ -> viewModel.onImeAction(actionId) }
			}
		}
	}

	/**
	 * This is kept in a field so that the same watcher instance can be removed and added again in
	 * setPriceTextWithoutTextWatcher.
	 */
	private val onPriceChanged = AfterTextSingleTextWatcher {
		viewModel.onPriceTextChanged(binding.price.text)
	}

	override fun observeViewModel() {
		with(viewModel) {
			visibleTips.observe(this@CustomTipSelectionActivity) {
				// This is the same as i < count. For example, with two tips, views 0 and 1 are
				// shown and views 2 and 3 become INVISIBLE, which keeps their layout space.
				tipOptions.forEachIndexed { i, view -> view.visibility = if (i <= (it.count() - 1)) View.VISIBLE else View.INVISIBLE }
				// zip stops at the shorter list, so any tips beyond four are ignored and hidden
				// views keep whatever data they had before.
				tipOptions.zip(it).forEach { tip -> tip.first.assign(tip.second) }
			}

			priceInputValue.observe(this@CustomTipSelectionActivity) { it?.let { setPriceTextWithoutTextWatcher(it) } }
			// A null error text hides the error, and any other value shows it.
			priceErrorText.observe(this@CustomTipSelectionActivity) { it?.let { binding.price.showError(it) } ?: binding.price.hideError() }
			hideKeyboardEvent.observe(this@CustomTipSelectionActivity, EventObserver {
				binding.price.clearFocus()
				ViewUtils.hideSoftKeyboard(this@CustomTipSelectionActivity)
			})
			isSaveButtonEnabled.observe(this@CustomTipSelectionActivity) { binding.save.isEnabled = it }
			setFocusOnPriceEvent.observe(this@CustomTipSelectionActivity, EventObserver { binding.price.setFocus() })
		}
	}

	/**
	 * The watcher is detached while the text is set, so the new value is not reported back as a
	 * user edit and cannot start an update loop. The cursor is then placed at the end of the text.
	 */
	private fun setPriceTextWithoutTextWatcher(value: String) {
		binding.price.apply {
			removeTextChangedListener(onPriceChanged)
			text = value
			setSelectionAtTheEnd()
			addTextChangedListener(onPriceChanged)
		}
	}

	override fun layoutRes(): Int = R.layout.activity_custom_tip_selection
}
