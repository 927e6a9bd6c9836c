/*
 * Shows an update-available screen. The date text comes from the view model's updateDate LiveData,
 * and the Update and Later buttons only forward their clicks to the view model.
 */
package net.quamera.business.activities.stripe

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityStripeUpdateAvailableBinding
import net.quamera.business.mvvm.stripe.StripeUpdateAvailableViewModel

class StripeUpdateAvailableActivity :
    BaseBindingViewModelActivity<StripeUpdateAvailableViewModel, ActivityStripeUpdateAvailableBinding>() {

    override fun confViews() {
        binding.update.setOnClickListener { viewModel.onUpdateClicked() }
        binding.later.setOnClickListener { viewModel.onLaterClicked() }
    }

    override fun observeViewModel() {
        // With the activity as the lifecycle owner, the text stops updating once the activity is
        // destroyed.
        viewModel.updateDate.observe(this) {
            binding.updateDate.text = it
        }
    }

    override fun layoutRes(): Int {
        return R.layout.activity_stripe_update_available
    }
}
