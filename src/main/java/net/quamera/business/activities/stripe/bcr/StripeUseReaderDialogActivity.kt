/*
 * Dialog-style screen that passes every tap to the view model: the confirm button reports OK, and
 * a tap elsewhere on the root counts as pressing back.
 */
package net.quamera.business.activities.stripe.bcr

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.DialogStripeUseReaderBinding
import net.quamera.business.mvvm.stripe.bcr.StripeUseReaderViewModel

class StripeUseReaderDialogActivity : BaseBindingViewModelActivity<StripeUseReaderViewModel, DialogStripeUseReaderBinding>() {

    override fun layoutRes() = R.layout.dialog_stripe_use_reader

    override fun observeViewModel() {

    }

    override fun confViews() {
        // The confirm button handles its own clicks, so taps on it do not reach this root
        // listener.
        binding.root.setOnClickListener {
            viewModel.backPressed()
        }
        binding.confirm.setOnClickListener {
            viewModel.onOkClicked()
        }
    }
}
