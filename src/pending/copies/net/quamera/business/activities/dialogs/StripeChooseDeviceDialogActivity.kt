/*
 * A view-binding dialog screen that offers a cancel action and two device choices. It inflates
 * dialog_stripe_choose_device and observes nothing from its view model. In confViews each button's
 * click goes straight to one view-model method: cancel to backPressed, wisePos to
 * onWisePosClicked, and m2 to onM2Clicked. Any navigation or result handling happens in the view
 * model.
 */
package net.quamera.business.activities.dialogs

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.DialogStripeChooseDeviceBinding
import net.quamera.business.mvvm.stripe.StripeChooseDeviceDialogViewModel

class StripeChooseDeviceDialogActivity : BaseBindingViewModelActivity<StripeChooseDeviceDialogViewModel, DialogStripeChooseDeviceBinding>() {

    override fun layoutRes(): Int {
        return R.layout.dialog_stripe_choose_device
    }

    override fun observeViewModel() {
        // nothing to observe
    }

    override fun confViews() {
        binding.apply {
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

}
