/*
 * Shows the referral help as a dialog-style activity. Close gestures, the terms link and the
 * explain-more button all hand their taps to the view model, and the view model's rewards pair is
 * passed into the key-points view.
 */
package net.quamera.business.activities.referral

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.DialogReferralHelpBinding
import net.quamera.business.mvvm.referral.ReferralHelpViewModel
import net.quamera.business.utils.HintDialogCloseHelper

class ReferralHelpDialogActivity : BaseBindingViewModelActivity<ReferralHelpViewModel, DialogReferralHelpBinding>() {

    override fun layoutRes(): Int = R.layout.dialog_referral_help

    override fun confViews() {
        with(binding) {
            HintDialogCloseHelper.confCloseListeners(root, content, collapse) { viewModel.backPressed() }

            keyPointsView.apply {
                goToTermsListener = { viewModel.termsClicked() }
            }
            explainMoreButton.setOnClickListener {
                viewModel.explainMoreClicked()
            }
        }
    }

    override fun observeViewModel() {
        viewModel.rewards.observe(this) {
            // When the observed pair is null, both rewards are passed as null rather than the
            // update being skipped.
            binding.keyPointsView.setReward(it?.first, it?.second)
        }
    }
}
