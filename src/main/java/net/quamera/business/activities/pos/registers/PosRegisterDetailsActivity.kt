/*
 * Shows the details of one POS register: a details view at the top and a list of summary rows
 * below. When the view model's register value arrives, it fills the details view and makes it
 * visible. Each items value replaces the whole row list. RegisterAdapter picks the row view from
 * each item's own viewType: 0 builds a cash summary view and any other value builds a plain
 * summary item view. Binding then chooses which view method to call by checking the item's params
 * class.
 */
package net.quamera.business.activities.pos.registers

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.mvvm.pos.registers.PosRegisterDetailsViewModel
import net.quamera.business.databinding.ActivityPosRegisterDetailsBinding
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.views.pos.PosRegisterCashSummaryView
import net.quamera.business.views.pos.PosRegisterSummaryItemView
import net.quamera.common.base.viewparams.AdapterItemViewParams

class PosRegisterDetailsActivity : BaseBindingViewModelActivity<PosRegisterDetailsViewModel, ActivityPosRegisterDetailsBinding>() {
    override fun layoutRes(): Int = R.layout.activity_pos_register_details

    /**
     * The adapter is an inner class, so it can use this activity as the Context for the row views
     * it builds.
     */
    private val adapter: RegisterAdapter = RegisterAdapter()

    override fun confViews() {
        binding.header.setListener { backPressed()}
        binding.recyclerView.layoutManager = WideLinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }

    override fun observeViewModel() {
        viewModel.register.observe(this) {
            // The view is filled before it is made visible, so it never appears with old or empty
            // content.
            binding.details.assign(it)
            binding.details.visibility = View.VISIBLE
        }
        viewModel.items.observe(this) {
            adapter.setItems(it)
        }
    }

    private inner class RegisterAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val data = mutableListOf<AdapterItemViewParams>()

        /**
         * Replaces the whole list rather than merging into it, so an empty list clears every row.
         * notifyDataSetChanged then redraws every row, because no per-item change is computed.
         */
        fun setItems(items: List<AdapterItemViewParams>) {
            with(data) {
                clear()
                addAll(items)
            }
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // view type 0 is the cash summary, everything else is a plain summary item
            when (viewType) {
                // The activity is passed as the Context, and no layout params are set here.
                0 -> return CashSummaryViewHolder(PosRegisterCashSummaryView(this@PosRegisterDetailsActivity))
                else -> return SummaryViewHolder(PosRegisterSummaryItemView(this@PosRegisterDetailsActivity))
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = data[position]
            // The holder was chosen from the viewType, but the cast here depends on the params
            // class. A Params item must therefore carry viewType 0 for its holder to wrap a
            // PosRegisterCashSummaryView. An item of any other class is not bound.
            if (item is PosRegisterCashSummaryView.Params) {
                (holder.itemView as PosRegisterCashSummaryView).assign(item)
            } else if (item is PosRegisterSummaryItemView.Params){
                (holder.itemView as PosRegisterSummaryItemView).assignParams(item)
            }
        }

        override fun getItemViewType(position: Int): Int {
            // Each item supplies its own view type, so the data decides which holder
            // onCreateViewHolder builds.
            return data[position].viewType
        }

        override fun getItemCount(): Int {
            return data.size
        }

        inner class CashSummaryViewHolder(itemView: PosRegisterCashSummaryView): RecyclerView.ViewHolder(itemView)
        inner class SummaryViewHolder(itemView: PosRegisterSummaryItemView): RecyclerView.ViewHolder(itemView)
    }

}
