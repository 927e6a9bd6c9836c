/*
 * Shows a scrolling list of POS payment rows with date labels, fed by
 * PaymentsTransactionsViewModel. confViews wires the header's back action, the RecyclerView
 * adapter and a scroll-end listener that tells the view model the list end was reached.
 * observeViewModel then pushes each emitted row list, visibility flag and title into the views.
 * The inner adapter picks a view for each row from the item's viewType and fills it according to
 * the item's class, so those two must agree. Tapping a transaction row can open its receipt.
 */
package net.quamera.business.activities.pos

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityPaymentsTransactionsBinding
import net.quamera.business.mvvm.pos.PaymentsTransactionsViewModel
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.utils.extensions.InflaterUtils
import net.quamera.business.utils.pos.PosTransactionUtils
import net.quamera.business.views.FooterLoaderView
import net.quamera.business.views.PosTransactionInfoView
import net.quamera.common.base.viewparams.AdapterItemViewParams
import net.quamera.common.base.viewparams.TextItemViewParams

/**
 * Activity for displaying payments and transactions
 */
class PaymentsTransactionsActivity : BaseBindingViewModelActivity<PaymentsTransactionsViewModel, ActivityPaymentsTransactionsBinding>() {

    /**
     * Created once with the activity and kept for its lifetime; the paymentsRows observer replaces
     * its contents on each emission.
     */
    private val paymentRowsAdapter = PaymentRowsAdapter()

    override fun layoutRes() = R.layout.activity_payments_transactions

    override fun confViews() {
        binding.header.setListener { backPressed() }

        binding.transactions.adapter = paymentRowsAdapter
        binding.transactions.layoutManager = WideLinearLayoutManager(this)

        // Only reports that the end was reached; any rows that follow arrive back through the
        // paymentsRows observer.
        binding.transactions.setScrollEndListener { viewModel.endOfTransactionListReached() }
    }

    override fun observeViewModel() {
        with(viewModel) {
            paymentsRows.observe(this@PaymentsTransactionsActivity) { paymentsRows ->
                paymentRowsAdapter.setItems(paymentsRows)
            }
            // The list and the empty state have separate flags, so the view model alone decides
            // whether both, one or neither is shown.
            transactionsVisibility.observe(this@PaymentsTransactionsActivity) {
                binding.transactions.visibility = if (it) View.VISIBLE else View.GONE
            }
            emptyStateVisibility.observe(this@PaymentsTransactionsActivity) {
                binding.emptyState.visibility = if (it) View.VISIBLE else View.GONE
            }
            headerTitle.observe(this@PaymentsTransactionsActivity){ headerText ->
                binding.header.setText(headerText)
            }
        }
    }

    private inner class PaymentRowsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Positions given by RecyclerView index straight into this list, so it should change only
         * through setItems, which notifies the adapter afterwards.
         */
        val data = mutableListOf<AdapterItemViewParams>()

        /**
         * The item's own viewType chooses the layout in onCreateViewHolder: 0 gives a date label,
         * 1 a transaction row, and any other value the footer loader.
         */
        override fun getItemViewType(position: Int) = data[position].viewType

        fun setItems(paymentsRows: List<AdapterItemViewParams>) {
            data.clear()
            data.addAll(paymentsRows)
            // The whole list is replaced, so every visible row is rebound instead of being updated
            // one by one.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                // date header
                0 -> DateViewHolder(InflaterUtils.inflateView(this@PaymentsTransactionsActivity, R.layout.view_gray_label) as TextView)
                // cash flow row
                1 -> {
                    val cashFlowView = PosTransactionInfoView(this@PaymentsTransactionsActivity)
                    // A tap reports the company, the transaction and the last cash flow.
                    // Navigation happens only for a positive company id, so a row whose id is 0 or
                    // below does nothing when tapped.
                    cashFlowView.listener = PosTransactionInfoView.Listener { companyId, posTransaction, lastCashFlow ->
                        if (companyId > 0) {
                            navigateTo(PosTransactionUtils.getReceiptEntryDataObject(companyId, posTransaction, lastCashFlow, externalToolsResolver))
                        }
                    }
                    CashFlowViewHolder(cashFlowView)
                }
                // any other type shows the footer loader
                else -> {
                    val footerLoaderView = FooterLoaderView(this@PaymentsTransactionsActivity)
                    FooterViewHolder(footerLoaderView)
                }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = data[position]
            // Binding goes by the item's class, not its view type, and casts itemView. For
            // example, a TextItemViewParams must carry viewType 0, or the TextView cast fails with
            // ClassCastException.
            when (item) {
                is TextItemViewParams -> {
                    (holder.itemView as TextView).text = item.text
                }
                is PosTransactionInfoView.Params -> {
                    (holder.itemView as PosTransactionInfoView).assign(item)
                }
                is FooterLoaderView.Params -> {
                    (holder.itemView as FooterLoaderView)
                }
            }
        }

        override fun getItemCount() = data.size

        /**
         * None of the three holders adds anything to the base class; each only names the kind of
         * view it wraps.
         */
        inner class DateViewHolder(itemView: TextView) : RecyclerView.ViewHolder(itemView)

        inner class CashFlowViewHolder(itemView: PosTransactionInfoView) : RecyclerView.ViewHolder(itemView)

        inner class FooterViewHolder(itemView: FooterLoaderView) : RecyclerView.ViewHolder(itemView)
    }
}
