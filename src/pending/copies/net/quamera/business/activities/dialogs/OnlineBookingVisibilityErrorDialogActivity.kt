/*
 * Shows an online booking visibility error dialog with a description, up to three steps and
 * buttons leading to services and staffers. Clicks are forwarded to the view model, or to the base
 * back action for closing. Each observed LiveData drives one view: the description, the visibility
 * of each button, and for each step its error text, its container and the divider after it, except
 * step 3, which has no divider.
 */
package net.quamera.business.activities.dialogs

import android.view.View

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.DialogOnlineBookingVisibilityErrorBinding
import net.quamera.business.mvvm.onlinebooking.OnlineBookingVisibilityErrorViewModel
import net.quamera.business.utils.extensions.TextViewUtils

class OnlineBookingVisibilityErrorDialogActivity : BaseBindingViewModelActivity<OnlineBookingVisibilityErrorViewModel, DialogOnlineBookingVisibilityErrorBinding>() {

    override fun layoutRes() = R.layout.dialog_online_booking_visibility_error

    override fun confViews() {
        binding.run {
            // Only the two navigation buttons reach the view model, while the background and
            // cancel just close the dialog.
            root.setOnClickListener { backPressed() }
            cancel.setOnClickListener { backPressed() }
            goToServices.setOnClickListener { viewModel.onGoToServicesClicked() }
            goToStaffers.setOnClickListener { viewModel.onGoToStaffersClicked() }
        }
    }

    override fun observeViewModel() {
        viewModel.run {
            // The observers are bound to this activity's lifecycle, so values reach the views only
            // while it is active, and the observers are removed when it is destroyed.
            description.observe(this@OnlineBookingVisibilityErrorDialogActivity) { text ->
                binding.description.setText(text)
            }
            // GONE rather than INVISIBLE, so a hidden button takes no space in the layout.
            servicesButtonVisible.observe(this@OnlineBookingVisibilityErrorDialogActivity) { visible ->
                binding.goToServices.visibility = if (visible) View.VISIBLE else View.GONE
            }
            staffersButtonVisible.observe(this@OnlineBookingVisibilityErrorDialogActivity) { visible ->
                binding.goToStaffers.visibility = if (visible) View.VISIBLE else View.GONE
            }

            // Unlike the step containers, the error line's visibility comes from its text through
            // the helper rather than from a separate flag.
            error1.observe(this@OnlineBookingVisibilityErrorDialogActivity) { text ->
                TextViewUtils.setTextAndVisibility(binding.error1, text)
            }
            // A step's container and its divider have separate flags, so either one can be hidden
            // alone.
            step1Visiblity.observe(this@OnlineBookingVisibilityErrorDialogActivity) { visible ->
                binding.step1.visibility = if (visible) View.VISIBLE else View.GONE
            }
            divider1Visiblity.observe(this@OnlineBookingVisibilityErrorDialogActivity) { visible ->
                binding.divider1.visibility = if (visible) View.VISIBLE else View.GONE
            }

            error2.observe(this@OnlineBookingVisibilityErrorDialogActivity) { text ->
                TextViewUtils.setTextAndVisibility(binding.error2, text)
            }
            step2Visiblity.observe(this@OnlineBookingVisibilityErrorDialogActivity) { visible ->
                binding.step2.visibility = if (visible) View.VISIBLE else View.GONE
            }
            divider2Visiblity.observe(this@OnlineBookingVisibilityErrorDialogActivity) { visible ->
                binding.divider2.visibility = if (visible) View.VISIBLE else View.GONE
            }

            // Step 3 is the last one observed and has no divider flag.
            error3.observe(this@OnlineBookingVisibilityErrorDialogActivity) { text ->
                TextViewUtils.setTextAndVisibility(binding.error3, text)
            }
            step3Visiblity.observe(this@OnlineBookingVisibilityErrorDialogActivity) { visible ->
                binding.step3.visibility = if (visible) View.VISIBLE else View.GONE
            }
        }
    }
}
