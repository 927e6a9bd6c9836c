/*
 * Shows a warning dialog with close and continue actions. Tapping the background or back closes it
 * through the base back action, and continue is handed to the view model. The dialog observes no
 * view model state.
 */
package net.quamera.business.activities.dialogs

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.DialogOnlineBookingDisableWarningBinding
import net.quamera.business.mvvm.onlinebooking.OnlineBookingDisableWarningViewModel

class OnlineBookingDisableWarningDialogActivity : BaseBindingViewModelActivity<OnlineBookingDisableWarningViewModel, DialogOnlineBookingDisableWarningBinding>() {

    override fun layoutRes() = R.layout.dialog_online_booking_disable_warning

    override fun confViews() {
        binding.run {
            root.setOnClickListener { backPressed() }
            back.setOnClickListener { backPressed() }
            continueButton.setOnClickListener { viewModel.onContinueClicked() }
        }
    }

    /**
     * No view model data is bound to this dialog's views.
     */
    override fun observeViewModel() {
    }
}
