/*
 * Shows the online booking disable-warning layout in an activity backed by its view model. Root
 * and back taps both leave through backPressed, and continue is handed to the view model's
 * onContinueClicked. The activity observes nothing, so any result of continuing is up to the view
 * model.
 */
package net.quamera.business.activities.onlinebooking

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.DialogOnlineBookingDisableWarningBinding
import net.quamera.business.mvvm.onlinebooking.OnlineBookingDisableWarningViewModel

class OnlineBookingDisableWarningDialogActivity :
    BaseBindingViewModelActivity<OnlineBookingDisableWarningViewModel, DialogOnlineBookingDisableWarningBinding>() {

    override fun layoutRes(): Int = R.layout.dialog_online_booking_disable_warning

    override fun observeViewModel() {
        // No observers
    }

    override fun confViews() {
        binding.apply {
            // A tap on the root outside the buttons dismisses the screen the same way the back
            // button does.
            root.setOnClickListener {
                backPressed()
            }

            back.setOnClickListener {
                backPressed()
            }

            // The activity does not close itself here; what happens after continue is left to the
            // view model.
            continueButton.setOnClickListener {
                viewModel.onContinueClicked()
            }
        }
    }
}
