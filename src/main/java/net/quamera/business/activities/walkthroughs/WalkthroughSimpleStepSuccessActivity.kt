/*
 * Shows a success screen after a simple walkthrough step. It has a cover and an optional title,
 * both taken from view model LiveData. The header's back action and the continue button go to the
 * view model, which decides the navigation.
 */
package net.quamera.business.activities.walkthroughs

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityWalkthroughSimpleStepSuccessActivityBinding
import net.quamera.business.mvvm.walkthroughs.WalkthroughSimpleStepSuccessViewModel
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.extensions.TextViewUtils

class WalkthroughSimpleStepSuccessActivity : BaseBindingViewModelActivity<WalkthroughSimpleStepSuccessViewModel, ActivityWalkthroughSimpleStepSuccessActivityBinding>() {

    override fun onApplyWindowInsetTop(insetTop: Int): Boolean {
        binding.header.applyWindowInsetTop(insetTop)
        return true
    }

    override fun confViews() {
        UiUtils.clearLightStatusBar(this)
        binding.continueButton.setOnClickListener { viewModel.onNextStepRequested() }
        binding.header.setListener { viewModel.backPressed() }
    }

    override fun observeViewModel() {
        viewModel.cover.observe(this) { binding.cover.assign(it) }
        // The title is passed through TextViewUtils.setTextAndVisibility instead of a direct text
        // assignment.
        viewModel.title.observe(this) { TextViewUtils.setTextAndVisibility(binding.title, it) }
    }

    override fun layoutRes() = R.layout.activity_walkthrough_simple_step_success_activity
}
