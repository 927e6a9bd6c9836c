/*
 * Renders a walkthrough intro screen from WalkthroughIntroViewModel: clicks on the root, the
 * header and the continue button go to the view model, and its observed values fill the cover, an
 * optional ambassador block, and the title and description. The activity keeps no state of its
 * own; what is shown or hidden follows the latest emitted values.
 */
package net.quamera.business.activities.walkthroughs

import android.view.View
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityWalkthroughIntroBinding
import net.quamera.business.mvvm.walkthroughs.WalkthroughIntroViewModel
import net.quamera.business.utils.extensions.TextViewUtils

class WalkthroughIntroActivity : BaseBindingViewModelActivity<WalkthroughIntroViewModel, ActivityWalkthroughIntroBinding>() {

    override fun layoutRes(): Int = R.layout.activity_walkthrough_intro

    override fun confViews() {
        // Clips the cover's content to its outline, so its image takes the outline's shape.
        binding.cover.setClipToOutline(true)
        binding.root.setOnClickListener { viewModel.backPressed() }
        binding.header.setListener { viewModel.backPressed() }
        binding.continueButton.setOnClickListener { viewModel.onContinueClicked() }
    }

    override fun observeViewModel() {
        viewModel.cover.observe(this) { binding.cover.assign(it) }
        viewModel.isAmbassadorLayoutVisible.observe(this) {
            binding.ambassadorLayout.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.ambassadorPhoto.observe(this) { image ->
            binding.ambassadorPhoto.visibility = if (image != null) View.VISIBLE else View.GONE
            image?.let { binding.ambassadorPhoto.setImage(image) }
        }
        viewModel.ambassadorName.observe(this) {
            TextViewUtils.setTextAndVisibility(binding.ambassadorName, it)
        }
        viewModel.ambassadorJob.observe(this) {
            TextViewUtils.setTextAndVisibility(binding.ambassadorJob, it)
        }
        viewModel.title.observe(this) { binding.title.setText(it) }
        viewModel.description.observe(this) { binding.description.setText(it) }
    }
}
