/*
 * Help screen that shows two texts supplied by its view model and sends the header's back action
 * to it; it has no other input.
 */
package net.quamera.business.activities.boost.help

import android.widget.TextView
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityBoostClaimYourClientBinding
import net.quamera.business.mvvm.boost.help.BoostClaimYourClientViewModel

class BoostClaimYourClientActivity: BaseBindingViewModelActivity<BoostClaimYourClientViewModel, ActivityBoostClaimYourClientBinding>() {

    override fun layoutRes() = R.layout.activity_boost_claim_your_client

    override fun confViews() {
        binding.header.setListener { viewModel.backPressed() }
    }

    override fun observeViewModel() {
        viewModel.text.observe(this) {
            // The text is set as spannable so spans in the value can still be changed on the view
            // after it is set.
            binding.text.setText(it, TextView.BufferType.SPANNABLE)
        }
        viewModel.extraText.observe(this) {
            binding.extraText.text = it
        }
    }
}
