/*
 * Binding-based dialog for picking a card reader, using the dialog_stripe_choose_device layout.
 * confViews routes the cancel, WisePos and M2 views to backPressed, onWisePosClicked and
 * onM2Clicked.
 */
package net.quamera.business.activities.stripe.bcr

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.DialogStripeChooseDeviceBinding
import net.quamera.business.mvvm.stripe.bcr.StripeChooseDeviceDialogViewModel

class StripeChooseDeviceDialogActivity :
    BaseBindingViewModelActivity<StripeChooseDeviceDialogViewModel, DialogStripeChooseDeviceBinding>() {

    override fun confViews() {

        with(binding) {
            cancel.setOnClickListener {
                viewModel.backPressed()
            }
            wisePos.setOnClickListener {
                viewModel.onWisePosClicked()
            }
            m2.setOnClickListener {
                viewModel.onM2Clicked()
            }
        }
    }

    /**
     * This override subscribes to nothing, so no view model state flows back into the views.
     */
    override fun observeViewModel() {

    }

    override fun layoutRes(): Int {
        return R.layout.dialog_stripe_choose_device
    }
}
