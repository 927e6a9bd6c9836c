/*
 * Shows referral help as a dialog-styled activity bound to ReferralHelpViewModel. confViews sends
 * taps on the close areas, the key points links and the explain-more button to view model methods.
 * observeViewModel feeds reward values and verify-arrow visibility back into the key points view.
 */
package net.quamera.business.activities.dialogs

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.DialogReferralHelpBinding
import net.quamera.business.mvvm.referral.ReferralHelpViewModel
import net.quamera.business.utils.HintDialogCloseHelper

class ReferralHelpDialogActivity :
    BaseBindingViewModelActivity<ReferralHelpViewModel, DialogReferralHelpBinding>() {

    // region CUSTOM IMPLEMENTATION

    override fun layoutRes(): Int = R.layout.dialog_referral_help

    override fun confViews() {
        // Root, content and collapse go to the helper together with one callback, so every close
        // path ends in backPressed rather than finishing the activity here.
        HintDialogCloseHelper.confCloseListeners(
            binding.root,
            binding.content,
            binding.collapse,
        ) {
            viewModel.backPressed()
        }

        binding.keyPointsView.apply {
            setGoToTermsListener { viewModel.termsClicked() }
            setGoToVerifyListener { viewModel.verifyClicked() }
        }
        binding.explainMoreButton.setOnClickListener {
            viewModel.explainMoreClicked()
        }
    }

    override fun observeViewModel() {
        // Rewards is a pair whose first value goes to user and second to contact; a null pair
        // passes null for both.
        viewModel.rewards.observe(this) {
            binding.keyPointsView.setReward(
                user = it?.first,
                contact = it?.second,
            )
        }
        viewModel.showVerifyOption.observe(this) {
            binding.keyPointsView.setVerifyArrowVisibility(it)
        }
    }

    // endregion
}
