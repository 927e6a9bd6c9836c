/*
 * Shows one payout's details: a dashboard, a header title, and a list of transaction rows, with
 * the standard-payout block shown or hidden. confViews wires back navigation and attaches the
 * list's layout manager and adapter. observeViewModel copies each view-model LiveData into its
 * view. The adapter is a field, so it already exists when confViews attaches it and when the
 * observer fills it.
 */
package net.quamera.business.activities.fastpayouts

import androidx.core.view.isVisible

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.adapters.SimpleRecyclerAdapter
import net.quamera.business.databinding.ActivityFastPayoutsPayoutDetailsBinding
import net.quamera.business.mvvm.fastpayouts.FastPayoutsPayoutDetailsViewModel
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.views.PosTransactionInfoView

class FastPayoutsPayoutDetailsActivity :
    BaseBindingViewModelActivity<FastPayoutsPayoutDetailsViewModel, ActivityFastPayoutsPayoutDetailsBinding>() {

    /**
     * One adapter instance is shared by confViews, which attaches it, and the transactions
     * observer, which replaces its items.
     */
    private val adapter = PaymentRowsAdapter()

    override fun layoutRes() = R.layout.activity_fast_payouts_payout_details

    override fun confViews() = with(binding) {
        header.setListener { backPressed() }
        transactions.layoutManager = WideLinearLayoutManager(this@FastPayoutsPayoutDetailsActivity)
        transactions.adapter = adapter
    }

    override fun observeViewModel() = with(viewModel) {
        paymentDashBoardParams.observe(this@FastPayoutsPayoutDetailsActivity) {
            binding.paymentDashboard.assign(it)
        }
        headerTitle.observe(this@FastPayoutsPayoutDetailsActivity) {
            binding.header.setText(it)
        }
        standardPayoutLayoutVisibility.observe(this@FastPayoutsPayoutDetailsActivity) {
            // A false value hides the whole standard-payout transactions section, not just the
            // list.
            binding.standardPayoutTransactionsLayout.isVisible = it
        }
        transactions.observe(this@FastPayoutsPayoutDetailsActivity) {
            adapter.setItems(it)
        }
    }

    /**
     * Inner, so it can hand the enclosing activity to the base adapter; each row is a
     * PosTransactionInfoView.
     */
    private inner class PaymentRowsAdapter :
        SimpleRecyclerAdapter<PosTransactionInfoView.Params, PosTransactionInfoView>(
            this@FastPayoutsPayoutDetailsActivity
        ) {

        override fun createItemView() = PosTransactionInfoView(context)

        /**
         * Binding only assigns the item's params to the reused row view.
         */
        override fun bindItemView(
            view: PosTransactionInfoView,
            item: PosTransactionInfoView.Params,
            position: Int
        ) = view.assign(item)
    }
}
