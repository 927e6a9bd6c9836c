/*
 * Shows one point-of-sale register as a details view filled from the view model's register value,
 * above a vertical list of summary rows built from its items. confViews wires the back header and
 * the list. observeViewModel then pushes each LiveData emission into those views. The private
 * adapter keeps its own copy of the latest item list and picks each row's view from the item's own
 * viewType.
 */
package net.quamera.business.activities.payments

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityPosRegisterDetailsBinding
import net.quamera.business.mvvm.payments.PosRegisterDetailsViewModel
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.views.pos.PosRegisterCashSummaryView
import net.quamera.business.views.pos.PosRegisterItemView
import net.quamera.business.views.pos.PosRegisterSummaryItemView
import net.quamera.common.base.viewparams.AdapterItemViewParams

class PosRegisterDetailsActivity :
    BaseBindingViewModelActivity<PosRegisterDetailsViewModel, ActivityPosRegisterDetailsBinding>() {

    /**
     * A single adapter instance serves the activity's lifetime; observeViewModel only swaps its
     * contents, never the adapter itself.
     */
    private val adapter = RegisterAdapter()

    override fun confViews() {
        binding.header.setListener { backPressed() }

        binding.recyclerView.layoutManager = WideLinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }

    override fun layoutRes(): Int {
        return R.layout.activity_pos_register_details
    }

    override fun observeViewModel() {
        viewModel.register.observe(this) {
            binding.details.assign(it)
            // The details view is revealed only once a register value arrives, so before the first
            // emission its visibility is whatever the layout sets.
            binding.details.isVisible = true
        }
        viewModel.items.observe(this) {
            adapter.setItems(it)
        }
    }

    private inner class RegisterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val data = mutableListOf<AdapterItemViewParams>()

        /**
         * Replaces the whole list rather than merging: items are copied into data, so later
         * changes to the caller's list don't reach the adapter until setItems runs again, and
         * notifyDataSetChanged rebinds every visible row.
         */
        fun setItems(items: List<AdapterItemViewParams>) {
            data.clear()
            data.addAll(items)
            notifyDataSetChanged()
        }

        // 0: cash summary, anything else: summary row
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return when (viewType) {
                0 -> CashSummaryViewHolder(PosRegisterCashSummaryView(this@PosRegisterDetailsActivity))
                else -> SummaryViewHolder(PosRegisterSummaryItemView(this@PosRegisterDetailsActivity))
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The holder's view is cast to the class that matches the item's Params type, so an
            // item's viewType must agree with its Params class (0 with cash summary params). An
            // item of any other Params type leaves its row unbound.
            when (val item = data[position]) {
                is PosRegisterCashSummaryView.Params -> {
                    (holder.itemView as PosRegisterCashSummaryView).assign(item)
                }
                is PosRegisterSummaryItemView.Params -> {
                    (holder.itemView as PosRegisterSummaryItemView).assignParams(item)
                }
            }
        }

        /**
         * The view type is read from each item itself, so onCreateViewHolder decides the row view
         * without looking at the data.
         */
        override fun getItemViewType(position: Int): Int = data[position].viewType

        override fun getItemCount(): Int = data.size

        inner class CashSummaryViewHolder(itemView: PosRegisterCashSummaryView) : RecyclerView.ViewHolder(itemView)
        inner class SummaryViewHolder(itemView: PosRegisterSummaryItemView) : RecyclerView.ViewHolder(itemView)
    }
}
