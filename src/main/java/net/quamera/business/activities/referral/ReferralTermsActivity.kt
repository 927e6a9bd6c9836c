/*
 * Shows the referral terms text from the view model, and the header's back action goes to the view
 * model.
 */
package net.quamera.business.activities.referral

import android.view.View
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityReferralTermsBinding
import net.quamera.business.mvvm.referral.ReferralTermsViewModel

class ReferralTermsActivity : BaseBindingViewModelActivity<ReferralTermsViewModel, ActivityReferralTermsBinding>() {

    override fun layoutRes(): Int = R.layout.activity_referral_terms

    override fun confViews() {
        with(binding) {
            header.setListener { viewModel.backPressed() }
        }
    }

    override fun observeViewModel() {
        with(binding) {
            viewModel.terms.observe(this@ReferralTermsActivity) {
                // The scroll view stays hidden while terms are null. If terms go back to null, the
                // old text stays in the text view but cannot be seen.
                scrollView.visibility = if (it != null) View.VISIBLE else View.GONE
                it?.run {
                    textView.text = it
                }
            }
        }
    }
}
