/*
 * Shows a warning dialog. Its three buttons hand taps to the view model, and the view model's live
 * data drives the description text and whether the remind-me-later button is shown.
 */
package net.quamera.business.activities.dialogs

import android.view.View

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.DialogPayPalWarningBinding
import net.quamera.business.mvvm.dialogs.PayPalWarningViewModel

class PayPalWarningDialogActivity : BaseBindingViewModelActivity<PayPalWarningViewModel, DialogPayPalWarningBinding>() {

    override fun layoutRes(): Int = R.layout.dialog_pay_pal_warning

    override fun confViews() {
        // Tapping the root view closes the dialog through backPressed. A child view that handles
        // its own click does not pass the tap on to the root.
        binding.root.setOnClickListener {
            backPressed()
        }

        binding.updatePaymentMethodButton.setOnClickListener {
            viewModel.updatePaymentMethodClicked()
        }

        binding.remindMeLaterButton.setOnClickListener {
            viewModel.remindMeLaterClicked()
        }

        binding.contactUsButton.setOnClickListener {
            viewModel.contactUsClicked()
        }
    }

    override fun observeViewModel() {
        viewModel.descriptionText.observe(this) {
            binding.description.setText(it)
        }

        viewModel.remindMeLaterVisible.observe(this) {
            // GONE also removes the button's space from the layout, so the other buttons close up
            // around it.
            binding.remindMeLaterButton.visibility = if (it) View.VISIBLE else View.GONE
        }
    }
}
