/*
 * A dialog-styled screen with two exits: a settings button that defers to the view model, and the
 * background or back button, which both simply close the screen.
 */
package net.quamera.business.activities.stripe.bcr

import androidx.annotation.LayoutRes
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.DialogStripeLocationBinding
import net.quamera.business.mvvm.stripe.bcr.StripeLocationViewModel

class StripeLocationDialogActivity :
    BaseBindingViewModelActivity<StripeLocationViewModel, DialogStripeLocationBinding>() {

    override fun confViews() {
        binding.root.setOnClickListener {
            backPressed()
        }
        binding.goToSettings.setOnClickListener {
            viewModel.onGoToSettingsClicked()
        }
        binding.back.setOnClickListener {
            backPressed()
        }
    }

    /**
     * Nothing is observed; this screen only sends a click to the view model.
     */
    override fun observeViewModel() {
    }

    @LayoutRes
    override fun layoutRes() = R.layout.dialog_stripe_location
}
