/*
 * Update-offer screen: the update and later buttons only forward their clicks to the view model,
 * and the date label mirrors the view model's updateDate value.
 */
package net.quamera.business.activities.stripe.bcr

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityStripeUpdateAvailableBinding
import net.quamera.business.mvvm.stripe.bcr.StripeUpdateAvailableViewModel

class StripeUpdateAvailableActivity : BaseBindingViewModelActivity<StripeUpdateAvailableViewModel, ActivityStripeUpdateAvailableBinding>() {

    override fun confViews() {
        binding.update.setOnClickListener {
            viewModel.onUpdateClicked()
        }

        binding.later.setOnClickListener {
            viewModel.onLaterClicked()
        }
    }

    override fun layoutRes() = R.layout.activity_stripe_update_available

    override fun observeViewModel() {
        // With this activity as lifecycle owner, the label only receives values while the screen
        // is active and stops when it is destroyed.
        viewModel.updateDate.observe(this) {
            binding.updateDate.text = it
        }
    }
}
