/*
 * Help menu screen: each entry's click is forwarded to its own view model handler, and the
 * header's back action goes to backPressed. The only state it observes is whether the terms entry
 * is shown.
 */
package net.quamera.business.activities.boost.help

import android.view.View
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityBoostGetHelpBinding
import net.quamera.business.mvvm.boost.help.BoostGetHelpViewModel

class BoostGetHelpActivity : BaseBindingViewModelActivity<BoostGetHelpViewModel, ActivityBoostGetHelpBinding>() {

    override fun layoutRes() = R.layout.activity_boost_get_help

    override fun confViews() {
        binding.header.setListener { viewModel.backPressed() }
        binding.howDoesItWorks.setOnClickListener { viewModel.onHowDoesItWorkClicked() }
        binding.claimYourClients.setOnClickListener { viewModel.onClaimYourClientsClicked() }
        binding.preventCharges.setOnClickListener { viewModel.onPreventAccidentalChargesClicked() }
        binding.idNewClients.setOnClickListener { viewModel.onIdentifyingNewClientsClicked() }
        binding.boostPricing.setOnClickListener { viewModel.onBoostPricingClicked() }
        binding.boostTerms.setOnClickListener { viewModel.onTermsClicked() }
    }

    override fun observeViewModel() {
        viewModel.termsVisible.observe(this) {
            // GONE, not INVISIBLE, so a hidden terms entry takes no space and the entries around
            // it close up.
            binding.boostTerms.visibility = if (it) View.VISIBLE else View.GONE
        }
    }
}
