/*
 * Shows the screen at the end of a walkthrough, with a cover and a title both supplied by the view
 * model. A tap on the continue button goes to the view model's onContinueClicked. Each confetti
 * emission shows the confetti view, plays it and hides it when the animation ends.
 */
package net.quamera.business.activities.walkthroughs

import android.view.View

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityWalkthroughCompletedActivityBinding
import net.quamera.business.mvvm.walkthroughs.WalkthroughCompletedViewModel
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.extensions.addOnAnimationEndListener

class WalkthroughCompletedActivity : BaseBindingViewModelActivity<WalkthroughCompletedViewModel, ActivityWalkthroughCompletedActivityBinding>() {

    override fun onApplyWindowInsetTop(insetTop: Int): Boolean {
        // Only the top padding is replaced. For example, an inset of 48 gives a top padding of 48,
        // and the left, right and bottom padding stay as they were.
        binding.root.setPadding(
            binding.root.paddingLeft,
            insetTop,
            binding.root.paddingRight,
            binding.root.paddingBottom
        )
        return true
    }

    override fun layoutRes(): Int = R.layout.activity_walkthrough_completed_activity

    override fun confViews() {
        UiUtils.clearLightStatusBar(this)
        binding.continueButton.setOnClickListener { viewModel.onContinueClicked() }
    }

    override fun observeViewModel() {
        viewModel.run {
            cover.observe(this@WalkthroughCompletedActivity) {
                binding.cover.assign(it)
            }
            title.observe(this@WalkthroughCompletedActivity) {
                binding.title.text = it
            }
            confetti.observe(this@WalkthroughCompletedActivity) {
                // The listener is registered before playAnimation so the view goes back to GONE
                // once playback ends.
                binding.confetti.apply {
                    visibility = View.VISIBLE
                    addOnAnimationEndListener {
                        visibility = View.GONE
                    }
                    playAnimation()
                }
            }
        }
    }
}
