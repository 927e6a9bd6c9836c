/*
 * Shows a fast payout's receipt as a scrolling list and lets the user complete the payout.
 * confViews wires the back header, the complete button (forwarded to the view model) and the
 * receipt RecyclerView, and observeViewModel pushes each emitted receiptItems list into
 * ReceiptAdapter. The adapter picks a view from each item's viewType, then binds it by the item's
 * Params class, so the two must agree.
 */
package net.quamera.business.activities.fastpayouts

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityFastPayoutDetailsBinding
import net.quamera.business.mvvm.fastpayouts.FastPayoutDetailsViewModel
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.views.pos.PosTransactionReceiptHeaderView
import net.quamera.business.views.pos.PosTransactionReceiptItemView
import net.quamera.business.views.pos.PosTransactionReceiptTotalView
import net.quamera.common.base.viewparams.AdapterItemViewParams

class FastPayoutDetailsActivity : BaseBindingViewModelActivity<FastPayoutDetailsViewModel, ActivityFastPayoutDetailsBinding>() {

    /**
     * Created once per activity, so each new receipt list only swaps the adapter's data rather
     * than building a new adapter.
     */
    private val receiptAdapter = ReceiptAdapter()

    override fun layoutRes(): Int = R.layout.activity_fast_payout_details

    override fun confViews() {
        binding.header.setListener { backPressed() }

        binding.completePayout.setOnClickListener {
            viewModel.onCompletePayoutClicked()
        }

        binding.fastPayoutReceipt.apply {
            layoutManager = WideLinearLayoutManager(this@FastPayoutDetailsActivity)
            adapter = receiptAdapter
        }
    }

    override fun observeViewModel() {
        viewModel.receiptItems.observe(this) {
            receiptAdapter.setItems(it)
        }
    }

    inner class ReceiptAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val data = mutableListOf<AdapterItemViewParams>()

        /**
         * Copies the items into the adapter's own list, so later changes to the caller's list do
         * not reach the adapter until setItems runs again.
         */
        fun setItems(items: List<AdapterItemViewParams>) {
            data.clear()
            data.addAll(items)
            // Redraws every row with no diffing, which suits the whole-list replacement above.
            notifyDataSetChanged()
        }

        // View types: 0 = header, 1 = row, anything else = total
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                0 -> HeaderViewHolder(PosTransactionReceiptHeaderView(this@FastPayoutDetailsActivity))
                1 -> RowViewHolder(PosTransactionReceiptItemView(this@FastPayoutDetailsActivity))
                else -> TotalViewHolder(PosTransactionReceiptTotalView(this@FastPayoutDetailsActivity))
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val adapterItem = data[position]

            // Each cast requires the item's viewType to match its Params class: a header Params
            // reporting viewType 1 gets a RowViewHolder, and the cast fails. Items of any other
            // Params class leave the view unbound.
            when (adapterItem) {
                is PosTransactionReceiptHeaderView.Params -> (holder as HeaderViewHolder).view.assign(adapterItem)
                is PosTransactionReceiptItemView.Params -> (holder as RowViewHolder).view.assign(adapterItem)
                is PosTransactionReceiptTotalView.Params -> (holder as TotalViewHolder).view.assign(adapterItem)
            }
        }

        override fun getItemViewType(position: Int): Int {
            // The item chooses its own view type, which feeds onCreateViewHolder.
            return data[position].viewType
        }

        override fun getItemCount(): Int {
            return data.size
        }

        inner class HeaderViewHolder(val view: PosTransactionReceiptHeaderView) : RecyclerView.ViewHolder(view)

        inner class RowViewHolder(val view: PosTransactionReceiptItemView) : RecyclerView.ViewHolder(view)

        inner class TotalViewHolder(val view: PosTransactionReceiptTotalView) : RecyclerView.ViewHolder(view)
    }

}
