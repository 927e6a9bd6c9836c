/*
 * Offers three bulk actions on loyalty cards, deleting expired, deleting completed and voiding
 * all, each forwarded straight to LoyaltyManageCardsViewModel. Nothing is observed, so no result
 * of these actions is reflected in this screen's views.
 */
package net.quamera.business.activities.loyaltyprogram

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityLoyaltyManageCardsBinding
import net.quamera.business.mvvm.loyaltyprogram.LoyaltyManageCardsViewModel

class LoyaltyManageCardsActivity : BaseBindingViewModelActivity<LoyaltyManageCardsViewModel, ActivityLoyaltyManageCardsBinding>() {

    override fun confViews() {
        with(binding) {
            // Back in the header is the only navigation wired here.
            header.setListener { backPressed() }
            optionDeleteExpired.setOnClickListener { viewModel.onDeleteExpiredClicked() }
            optionDeleteCompleted.setOnClickListener { viewModel.onDeleteCompletedClicked() }
            optionVoidAll.setOnClickListener { viewModel.onVoidAllClicked() }
        }
    }

    override fun observeViewModel() {
    }

    override fun layoutRes() = R.layout.activity_loyalty_manage_cards
}
