/*
 * Shows the boost pricing help screen: the header back action goes to the view model, and
 * observeViewModel copies the commission and description LiveData into two text views each time
 * they emit, with this activity as the lifecycle owner.
 */
package net.quamera.business.activities.boost.help

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityBoostPricingBinding
import net.quamera.business.mvvm.boost.help.BoostPricingViewModel

class BoostPricingActivity : BaseBindingViewModelActivity<BoostPricingViewModel, ActivityBoostPricingBinding>() {

    override fun confViews() {
        binding.header.setListener { viewModel.backPressed() }
    }

    override fun observeViewModel() {
        viewModel.commissionText.observe(this) { binding.commision.text = it }
        viewModel.descriptionText.observe(this) { binding.description.text = it }
    }

    override fun layoutRes(): Int = R.layout.activity_boost_pricing

}
