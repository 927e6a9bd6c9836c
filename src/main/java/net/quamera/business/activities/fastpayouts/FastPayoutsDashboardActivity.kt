/*
 * Shows the fast payouts dashboard by sending clicks on the account details row, the payout
 * details row and the header's back action to the view model. It also copies three LiveData values
 * into the bound views. The layout comes from layoutRes.
 */
package net.quamera.business.activities.fastpayouts

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityFastPayoutsDashboardBinding
import net.quamera.business.mvvm.fastpayouts.FastPayoutsDashboardViewModel

class FastPayoutsDashboardActivity :
    BaseBindingViewModelActivity<FastPayoutsDashboardViewModel, ActivityFastPayoutsDashboardBinding>() {

    override fun confViews() {
        binding.accountDetails.setOnClickListener { viewModel.onAccountDetailsClicked() }
        binding.payoutDetails.setOnClickListener { viewModel.onPayoutDetailsClicked() }
        binding.header.setListener { backPressed() }
    }

    override fun observeViewModel() = with(viewModel) {
        allowedByMerchantText.observe(this@FastPayoutsDashboardActivity) {
            binding.payoutStatus.setText(it)
        }
        activeBoxParams.observe(this@FastPayoutsDashboardActivity) {
            // The !! means a null active box value throws instead of clearing the box.
            binding.activeBox.assign(it!!)
        }
        accountDetailsErrorIconVisibility.observe(this@FastPayoutsDashboardActivity) {
            // Also asserts non-null, so a null visibility value would crash.
            binding.accountDetails.showIcon(it!!)
        }
    }

    override fun layoutRes(): Int = R.layout.activity_fast_payouts_dashboard
}
