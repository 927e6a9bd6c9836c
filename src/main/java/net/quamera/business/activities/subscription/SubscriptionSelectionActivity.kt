/*
 * Screen for choosing and buying a subscription plan. Clicks on the header, plan input, subscribe
 * button and terms view go straight to SubscriptionSelectionViewModel, and five text LiveData
 * values from it are copied into their matching views. All logic sits in the view model, and the
 * activity keeps no state of its own.
 */
package net.quamera.business.activities.subscription

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivitySubscriptionSelectionBinding
import net.quamera.business.mvvm.subscription.SubscriptionSelectionViewModel

class SubscriptionSelectionActivity : BaseBindingViewModelActivity<SubscriptionSelectionViewModel, ActivitySubscriptionSelectionBinding>() {

     override fun layoutRes() = R.layout.activity_subscription_selection

    override fun confViews() {
        binding.header.setListener { viewModel.backPressed() }

        binding.selectedGooglePlanInput.setOnClickListener { viewModel.selectedGooglePlanClicked() }
        binding.subscribeButton.setOnClickListener { viewModel.subscribeButtonClicked() }
        binding.termsView.setOnClickListener { viewModel.termsClicked() }
    }

    override fun observeViewModel() {
        // These observers are bound to the activity's lifecycle, so text updates arrive only while
        // it is started and stop once it is destroyed.
        viewModel.headerText.observe(this) { binding.header.setText(it) }
        viewModel.selectPlanText.observe(this) { binding.selectedGooglePlanInput.setText(it) }
        viewModel.priceLabelText.observe(this) { binding.priceLabelView.setText(it) }
        viewModel.priceText.observe(this) { binding.priceView.setText(it) }
        viewModel.subscribeButtonText.observe(this) { binding.subscribeButton.setText(it) }
    }
}
