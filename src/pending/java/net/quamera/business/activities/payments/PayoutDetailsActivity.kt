/*
 * Shows a payout's detail list or, when the view model reports a next payout, a single next-payout
 * view in place of that list. Items from the view model flow into the adapter through setItems,
 * while nextPayoutInfo toggles visibility and fills the next-payout view. The adapter creates one
 * of three row kinds from each item's viewType and binds by the item's Params class. Tapping a
 * transaction row opens its receipt screen.
 */
package net.quamera.business.activities.payments

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityPayoutDetailsBinding
import net.quamera.business.mvvm.payments.PayoutDetailsViewModel
import net.quamera.business.mvvm.pos.TransactionReceiptViewModel
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.utils.extensions.InflaterUtils
import net.quamera.business.views.PaymentsDashboardView
import net.quamera.business.views.PosTransactionInfoView
import net.quamera.common.base.viewparams.AdapterItemViewParams

class PayoutDetailsActivity :
    BaseBindingViewModelActivity<PayoutDetailsViewModel, ActivityPayoutDetailsBinding>() {

    private val adapter = PayoutAdapter()

    override fun layoutRes() = R.layout.activity_payout_details

    override fun confViews() {
        binding.header.setListener { viewModel.backPressed() }
        binding.payoutDetails.adapter = adapter
        binding.payoutDetails.layoutManager = WideLinearLayoutManager(this)
    }

    /**
     * Only the header receives the top inset value, and the method returns true in every case.
     */
    override fun onApplyWindowInsetTop(insetTop: Int): Boolean {
        binding.header.applyWindowInsetTop(insetTop)
        return true
    }

    override fun observeViewModel() {
        viewModel.items.observe(this) {
            adapter.setItems(it)
        }
        // Each next-payout emission shows the next-payout view and its description and hides the
        // payout list. Nothing here shows the list again, so once hidden it stays hidden for this
        // activity.
        viewModel.nextPayoutInfo.observe(this) {
            binding.nextPayoutDetails.isVisible = true
            binding.nextPayoutDsc.isVisible = true
            binding.payoutDetails.isVisible = false
            binding.nextPayoutDetails.assign(it)
        }
    }

    inner class PayoutAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        val data = mutableListOf<AdapterItemViewParams>()

        /**
         * Same replace-all pattern: the given items are copied into data and every visible row is
         * rebound.
         */
        fun setItems(items: List<AdapterItemViewParams>) {
            data.clear()
            data.addAll(items)
            notifyDataSetChanged()
        }

        /**
         * The row kind comes from the item and must match its Params class, because
         * onBindViewHolder casts the view accordingly: 0 goes with dashboard params, and any value
         * other than 0 and 1 goes with transaction params.
         */
        override fun getItemViewType(position: Int): Int = data[position].viewType

        // 0: payout summary, 1: section header, anything else: transaction row
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder =
            when (viewType) {
                0 -> PayoutViewHolder(PaymentsDashboardView(this@PayoutDetailsActivity))

                1 -> SectionViewHolder(
                    InflaterUtils.inflateView(
                        this@PayoutDetailsActivity,
                        R.layout.view_payout_details_section
                    )
                )

                else -> PaymentRowViewHolder(PosTransactionInfoView(this@PayoutDetailsActivity))
            }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = data[position]
            // Only dashboard and transaction params are bound. Any other item, such as one shown
            // in a section row, is left exactly as its layout was inflated.
            if (item is PaymentsDashboardView.Params) {
                (holder.itemView as PaymentsDashboardView).assign(item)
            } else if (item is PosTransactionInfoView.Params) {
                (holder.itemView as PosTransactionInfoView).assign(item)
                // The listener is set on every bind, which replaces the one left on a recycled
                // view, so a tap always acts on the item bound last.
                holder.itemView.setOnClickListener {
                    // Navigation happens only for a positive id. For example, id 42 opens its
                    // receipt, while a null, zero or negative transactionId makes the tap do
                    // nothing.
                    item.transactionId?.takeIf { it > 0 }?.let { transactionId ->
                        navigateTo(TransactionReceiptViewModel.EntryDataObject(transactionId))
                    }
                }
            }
        }

        override fun getItemCount(): Int = data.size
    }

    inner class PayoutViewHolder(itemView: PaymentsDashboardView) :
        RecyclerView.ViewHolder(itemView)

    inner class SectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class PaymentRowViewHolder(itemView: PosTransactionInfoView) : RecyclerView.ViewHolder(itemView)
}
