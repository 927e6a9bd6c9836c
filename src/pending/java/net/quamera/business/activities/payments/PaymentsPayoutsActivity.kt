/*
 * Shows a paged list of payouts with next-payout info and an empty state. confViews wires header,
 * list and click listeners to view-model calls. observeViewModel pushes the view model's LiveData
 * values into the adapter and views. Row clicks go back to the view model by adapter position.
 */
package net.quamera.business.activities.payments

import androidx.core.view.isVisible
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.adapters.SimpleRecyclerAdapter
import net.quamera.business.databinding.ActivityPaymentsPayoutsBinding
import net.quamera.business.mvvm.payments.PaymentsPayoutsViewModel
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.views.PayoutItemView
import net.quamera.business.views.header.HeaderWithHintView

class PaymentsPayoutsActivity : BaseBindingViewModelActivity<PaymentsPayoutsViewModel, ActivityPaymentsPayoutsBinding>() {

    override fun layoutRes(): Int = R.layout.activity_payments_payouts

    /**
     * Created with the activity, so confViews and observeViewModel both use this one adapter.
     */
    private val payoutsAdapter = PayoutsAdapter()

    override fun confViews() {
        binding.header.setListener(object : HeaderWithHintView.Listener {
            override fun onBackClicked() {
                backPressed()
            }

            override fun onHintClicked() {
                viewModel.onHintClicked()
            }
        })

        binding.payouts.setAdapter(payoutsAdapter)
        binding.payouts.setLayoutManager(WideLinearLayoutManager(this))
        // Scrolling to the bottom only reports the event; whatever gets loaded next arrives later
        // through payoutsWithCount.
        binding.payouts.setScrollEndListener { viewModel.endOfPayoutsListReached() }

        binding.payoutInfo.setOnClickListener { viewModel.onPayoutInfoClicked() }
    }

    override fun observeViewModel() {
        // Observing with the activity as owner limits updates to its lifecycle.
        viewModel.payoutsWithCount.observe(this) {
            // The pair's first value is passed as the items and its second as the count, in that
            // order.
            payoutsAdapter.setItems(it.first, it.second)
        }
        viewModel.nextPayoutInfo.observe(this) {
            binding.payoutInfo.assign(it)
        }
        viewModel.payoutsVisibility.observe(this) {
            binding.payouts.isVisible = it
        }
        viewModel.emptyStateVisibility.observe(this) {
            binding.emptyState.isVisible = it
        }
    }

    /**
     * Declared inner so that row clicks can reach the activity's viewModel.
     */
    private inner class PayoutsAdapter : SimpleRecyclerAdapter<PayoutItemView.Params, PayoutItemView>(this@PaymentsPayoutsActivity) {
        override fun createItemView(): PayoutItemView = PayoutItemView(context)

        override fun bindItemView(view: PayoutItemView, item: PayoutItemView.Params, position: Int) {
            view.assign(item)
            // The position captured at bind time is sent to the view model, which maps it to a
            // payout.
            view.setOnClickListener { viewModel.onPayoutItemClicked(position) }
        }
    }

}
