/*
 * Shows the boost suspend pending screen and forwards its header back action and two button clicks
 * to BoostSuspendPendingViewModel.
 */
package net.quamera.business.activities.boost

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityBoostSuspendPendingBinding
import net.quamera.business.mvvm.boost.BoostSuspendPendingViewModel

class BoostSuspendPendingActivity : BaseBindingViewModelActivity<BoostSuspendPendingViewModel, ActivityBoostSuspendPendingBinding>() {
    override fun layoutRes() = R.layout.activity_boost_suspend_pending

    override fun confViews() {
        with(binding) {
            header.setListener { viewModel.backPressed() }
            gotItButton.setOnClickListener { viewModel.gotItClicked() }
            customerSupportButton.setOnClickListener { viewModel.customerSupportButtonClicked() }
        }
    }

    /**
     * Nothing is observed, so the screen content never changes at runtime; every reaction goes
     * through the click handlers above.
     */
    override fun observeViewModel() {}
}
