/*
 * A POS checkout dialog where the user sets how many of one add-on to add. Taps on the background,
 * Cancel and Add go to the view model as events. The quantity view reports edits through a change
 * listener. The view model's add-on and quantity are copied back into the views.
 */
package net.quamera.business.activities.dialogs

import android.view.inputmethod.EditorInfo
import androidx.annotation.LayoutRes
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.DialogPosCheckoutAddOnQuantityBinding
import net.quamera.business.mvvm.pos.checkout.PosCheckoutAddOnQuantityViewModel
import net.quamera.business.utils.ViewUtils
import net.quamera.business.views.NumberChangeView

class PosCheckoutAddOnQuantityDialogActivity :
    BaseBindingViewModelActivity<PosCheckoutAddOnQuantityViewModel, DialogPosCheckoutAddOnQuantityBinding>() {

    override fun confViews() {
        binding.root.setOnClickListener { viewModel.backPressed() }
        binding.cancel.setOnClickListener { viewModel.backPressed() }
        binding.add.setOnClickListener { viewModel.addClicked() }
        // The quantity is kept between 1 and 32767, the Short.MAX_VALUE bound.
        binding.quantity.setMinNumber(1.0)
        binding.quantity.setMaxNumber(Short.MAX_VALUE.toDouble())
        binding.quantity.setChangeListener(object : NumberChangeView.ChangeListener {
            override fun numberChanged(value: Double) {
                // toInt drops the fraction, so 2.7 reaches the view model as 2.
                viewModel.quantityChanged(value.toInt())
            }

            override fun onEditorActionClicked(actionId: Int): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    ViewUtils.hideSoftKeyboard(binding.quantity)
                }

                // Returning true marks every editor action as handled, not only Done.
                return true
            }

            override fun onFocusChanged(viewId: Int, hasFocus: Boolean) {
                // Do nothing
            }
        })
    }

    override fun observeViewModel() {
        // A null add-on emission throws here because of the non-null assertion.
        viewModel.addOn.observe(this) { addOn ->
            binding.addOn.assign(addOn!!)
        }
        viewModel.quantity.observe(this) { quantity ->
            binding.quantity.number = quantity.toDouble()
        }
    }

    @LayoutRes
    override fun layoutRes(): Int = R.layout.dialog_pos_checkout_add_on_quantity
}
