/*
 * Shows a preview of the profile built in a walkthrough step. confViews forwards header back
 * presses and continue taps to the view model, and observeViewModel fills in the title, name,
 * address, cover photo and portfolio images from its LiveData values. The view model holds the
 * data and the navigation, and the activity only renders it.
 */
package net.quamera.business.activities.walkthroughs

import android.widget.FrameLayout
import android.widget.ImageView
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityWalkthroughProfilePreviewSuccessActivityBinding
import net.quamera.business.mvvm.walkthroughs.WalkthroughProfilePreviewSuccessViewModel
import net.quamera.business.utils.GlideModule
import net.quamera.business.utils.UiUtils

class WalkthroughProfilePreviewSuccessActivity : BaseBindingViewModelActivity<WalkthroughProfilePreviewSuccessViewModel, ActivityWalkthroughProfilePreviewSuccessActivityBinding>() {

    override fun onApplyWindowInsetTop(insetTop: Int): Boolean {
        binding.header.applyWindowInsetTop(insetTop)
        return true
    }

    override fun confViews() {
        UiUtils.clearLightStatusBar(this)
        binding.header.setListener { viewModel.backPressed() }
        binding.continueButton.setOnClickListener { viewModel.onNextStepRequested() }
        // clipToOutline crops each view's drawing to its outline, so an image inside a rounded
        // background keeps the rounded corners.
        binding.previewLayout.clipToOutline = true
        binding.coverPhoto.clipToOutline = true
    }

    override fun observeViewModel() {
        viewModel.title.observe(this) { binding.title.text = it }
        viewModel.name.observe(this) { binding.name.text = it }
        viewModel.address.observe(this) { binding.address.text = it }

        viewModel.coverPhoto.observe(this) { GlideModule.load(this, it, binding.coverPhoto) }

        // Each emitted photo gets a new square ImageView whose width and height both equal
        // portfolioPhoto.width, and it is appended to portfolioPhotosLayout. Views from earlier
        // emissions are not removed first.
        viewModel.portfolioPhotos.observe(this) {
            it.forEach { portfolioPhoto ->
                binding.portfolioPhotosLayout.addView(
                    portfolioPhoto.let {
                        ImageView(this).apply {
                            layoutParams = FrameLayout.LayoutParams(portfolioPhoto.width, portfolioPhoto.width).apply {
                                // With a null marginRight the layout params keep their default
                                // right margin of zero. Otherwise the value is applied as the
                                // right margin.
                                portfolioPhoto.marginRight?.let { marginEnd -> rightMargin = marginEnd }
                            }
                            // The load is tied to the activity as its context and targets the
                            // ImageView just created.
                            GlideModule.load(this@WalkthroughProfilePreviewSuccessActivity, portfolioPhoto.url, this)
                        }
                    },
                )
            }
        }
    }

    override fun layoutRes() = R.layout.activity_walkthrough_profile_preview_success_activity
}
