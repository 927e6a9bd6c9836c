/*
 * Shows a dialog-styled screen that explains why online booking is not visible, with up to three
 * steps (each with its own error text) and buttons that lead to services or staffers. confViews
 * wires user input: tapping the background or cancel dismisses the screen through backPressed,
 * while the two navigation buttons hand the decision to the view model. observeViewModel binds
 * each view-model stream to one view, so what appears is set entirely by the view model.
 */
package net.quamera.business.activities.onlinebooking

import androidx.core.view.isVisible

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.DialogOnlineBookingVisibilityErrorBinding
import net.quamera.business.mvvm.onlinebooking.OnlineBookingVisibilityErrorViewModel
import net.quamera.business.utils.extensions.TextViewUtils

class OnlineBookingVisibilityErrorDialogActivity :
    BaseBindingViewModelActivity<OnlineBookingVisibilityErrorViewModel, DialogOnlineBookingVisibilityErrorBinding>() {

    override fun layoutRes(): Int = R.layout.dialog_online_booking_visibility_error

    override fun confViews() {
        // Clicks not consumed by a child view reach the root, so tapping outside the content
        // closes the screen just like cancel.
        binding.root.setOnClickListener {
            backPressed()
        }

        binding.cancel.setOnClickListener {
            backPressed()
        }

        // Navigation is left to the view model; the activity only reports which button was
        // pressed.
        binding.goToServices.setOnClickListener {
            viewModel.onGoToServicesClicked()
        }

        binding.goToStaffers.setOnClickListener {
            viewModel.onGoToStaffersClicked()
        }
    }

    override fun observeViewModel() {
        viewModel.description.observe(this) { resource ->
            binding.description.setText(resource)
        }

        viewModel.servicesButtonVisible.observe(this) { visible ->
            binding.goToServices.isVisible = visible
        }

        viewModel.staffersButtonVisible.observe(this) { visible ->
            binding.goToStaffers.isVisible = visible
        }

        // Each error view's text is passed to TextViewUtils.setTextAndVisibility together with the
        // view, rather than being assigned directly.
        viewModel.error1.observe(this) { text ->
            TextViewUtils.setTextAndVisibility(binding.error1, text)
        }

        viewModel.step1Visiblity.observe(this) { visible ->
            binding.step1.isVisible = visible
        }

        viewModel.divider1Visiblity.observe(this) { visible ->
            binding.divider1.isVisible = visible
        }

        viewModel.error2.observe(this) { text ->
            TextViewUtils.setTextAndVisibility(binding.error2, text)
        }

        viewModel.step2Visiblity.observe(this) { visible ->
            binding.step2.isVisible = visible
        }

        viewModel.divider2Visiblity.observe(this) { visible ->
            binding.divider2.isVisible = visible
        }

        viewModel.error3.observe(this) { text ->
            TextViewUtils.setTextAndVisibility(binding.error3, text)
        }

        // Only two dividers are bound, so the third step has no divider of its own.
        viewModel.step3Visiblity.observe(this) { visible ->
            binding.step3.isVisible = visible
        }
    }
}
