/*
 * Lets the user open the register. The opening amount and note go to the view model on every text
 * change, and the add button goes through onAddClicked. Only the opening amount is observed back,
 * and it is written into the field only when it differs from the field's current value.
 */
package net.quamera.business.activities.pos.checkout

import android.text.Editable
import android.view.inputmethod.EditorInfo

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityPosCheckoutOpenRegisterBinding
import net.quamera.business.mvvm.pos.checkout.PosCheckoutOpenRegisterViewModel
import net.quamera.business.utils.AfterTextChangedWatcher
import net.quamera.business.utils.ViewUtils

class PosCheckoutOpenRegisterActivity : BaseBindingViewModelActivity<PosCheckoutOpenRegisterViewModel, ActivityPosCheckoutOpenRegisterBinding>() {

    override fun layoutRes(): Int = R.layout.activity_pos_checkout_open_register

    override fun confViews() {
        binding.header.setListener { viewModel.backPressed() }
        binding.opening.addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // The field's price property is sent rather than the Editable, so the view model
                // gets the amount value.
                viewModel.onOpeningChanged(binding.opening.price)
            }
        })
        binding.note.addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(s: Editable?) {
                viewModel.onNoteChanged(binding.note.text)
            }
        })
        // Done hides the keyboard and consumes the action. Any other action returns false, leaving
        // it to the default handling.
        binding.note.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                ViewUtils.hideSoftKeyboard(binding.note)
                true
            } else {
                false
            }
        }
        binding.add.setOnClickListener { viewModel.onAddClicked() }
    }

    override fun observeViewModel() {
        // The comparison keeps an equal value from being written back into the field while it is
        // being edited.
        viewModel.opening.observe(this) { opening ->
            if (binding.opening.price != opening) binding.opening.price = opening
        }
    }
}
