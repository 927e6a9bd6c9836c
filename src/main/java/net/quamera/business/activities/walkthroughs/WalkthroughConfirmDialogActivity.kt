/*
 * Shows a confirmation dialog built entirely from WalkthroughConfirmDialogViewModel's observed
 * title, texts and button list, while a tap on the root view is passed to the view model's
 * backPressed, which decides what closing means.
 */
package net.quamera.business.activities.walkthroughs

import android.widget.LinearLayout
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityWalkthroughConfirmDialogBinding
import net.quamera.business.mvvm.walkthroughs.WalkthroughConfirmDialogViewModel
import net.quamera.business.utils.extensions.TextViewUtils
import net.quamera.business.views.ActionButtonWithImage

class WalkthroughConfirmDialogActivity :
    BaseBindingViewModelActivity<WalkthroughConfirmDialogViewModel, ActivityWalkthroughConfirmDialogBinding>() {

    override fun layoutRes(): Int = R.layout.activity_walkthrough_confirm_dialog

    override fun confViews() {
        // Only taps on the root area that no child view consumes reach this listener.
        binding.root.setOnClickListener {
            viewModel.backPressed()
        }
    }

    override fun observeViewModel() {
        viewModel.title.observe(this) { binding.title.setText(it) }
        viewModel.description.observe(this) { binding.description.setText(it) }
        viewModel.additionalDescription.observe(this) {
            TextViewUtils.setTextAndVisibility(binding.additionalDescription, it)
        }
        viewModel.buttons.observe(this) { buttons ->
            buttons.forEach { buttonData ->
                binding.content.addView(ActionButtonWithImage.create(this, buttonData), LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    bottomMargin = resources.getDimensionPixelOffset(R.dimen.offset_12dp)
                })
            }
        }
    }
}
