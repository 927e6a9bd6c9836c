/*
 * Shows a paged list of POS transaction summaries grouped by date, with a period selector and a
 * custom from/to date picker. The activity sends every click, option change and scroll-to-end
 * event to the view model. It only mirrors the view model's LiveData into view visibility, text
 * and enabled state. Rows arrive as one list of AdapterItemViewParams, which the inner adapter
 * swaps in whole and draws as either a date summary or a loading footer, chosen by viewType.
 */
package net.quamera.business.activities.pos

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityPaymentsTransactionsListBinding
import net.quamera.business.mvvm.pos.PaymentsTransactionsListViewModel
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.views.FooterLoaderView
import net.quamera.business.views.pos.PosTransactionsSummaryByDateView
import net.quamera.common.base.viewparams.AdapterItemViewParams

class PaymentsTransactionsListActivity :
    BaseBindingViewModelActivity<PaymentsTransactionsListViewModel, ActivityPaymentsTransactionsListBinding>() {

    /**
     * The adapter is an inner class so row clicks can reach viewModel. It is created once and
     * attached to the list in confViews.
     */
    private var adapter = TransactionsSummaryAdapter()

    override fun confViews() {
        binding.header.setListener{
            backPressed()
        }

        binding.transactions.adapter = adapter
        binding.transactions.layoutManager = WideLinearLayoutManager(this)
        // Paging is driven here: reaching the end asks the view model for more, and the result
        // comes back as a new full list through items.
        binding.transactions.setScrollEndListener {
            viewModel.endOfTransactionListReached()
        }
        binding.optionSelector.setOptionSelectorListener {
            viewModel.onSelectedOptionChange(it)
        }
        binding.fromDate.setOnClickListener {
            viewModel.onFromDateClicked()
        }
        binding.toDate.setOnClickListener {
            viewModel.onToDateClicked()
        }
        binding.selectDateButton.setOnClickListener {
            viewModel.onSelectDateButtonClicked()
        }

    }

    override fun observeViewModel() {
        // Each emission replaces the whole adapter content rather than appending to it.
        viewModel.items.observe(this) {
            adapter.setItems(it)
        }
        viewModel.emptyStateVisibility.observe(this) {
            binding.emptyState.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.transactionsVisibility.observe(this) {
            binding.transactions.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.fromDateText.observe(this) {
            binding.fromDate.text = it
        }
        viewModel.toDateText.observe(this) {
            binding.toDate.text = it
        }
        viewModel.datePickerVisibility.observe(this) {
            binding.customDatePickerLayout.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.selectedButtonEnabled.observe(this) {
            binding.selectDateButton.isEnabled = it
        }
        viewModel.transactionsVisibility.observe(this) {
            binding.transactions.visibility = if (it) View.VISIBLE else View.GONE

        }
        viewModel.emptyStateVisibility.observe(this) {
            binding.emptyState.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.emptyStateText.observe(this) {
            binding.emptyState.setText(it)
        }
        // Option index 1 is the month tab
        viewModel.hideMonthTab.observe(this) {
            binding.optionSelector.setOptionsVisibility(1, if(it) View.GONE else View.VISIBLE )
        }


    }

    override fun layoutRes(): Int {
        return R.layout.activity_payments_transactions_list
    }

    private inner class TransactionsSummaryAdapter :
        RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
        val data: MutableList<AdapterItemViewParams> = mutableListOf()

        /**
         * Copies the rows into the adapter's own list, so later changes to the caller's list do
         * not reach the adapter until the next call. notifyDataSetChanged rebinds every visible
         * row.
         */
        fun setItems(paymentsRows: List<AdapterItemViewParams>) {
            data.clear()
            data.addAll(paymentsRows)
            this.notifyDataSetChanged()
        }


        /**
         * The viewType stored in each params object decides which holder onCreateViewHolder builds
         * for that position.
         */
        override fun getItemViewType(position: Int): Int = data[position].viewType


        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // View type 0 is a daily summary row, anything else is the loading footer
            return if(viewType == 0) {
                // The holders are empty wrappers. All binding happens in onBindViewHolder through
                // itemView.
                PosTransactionsSummaryByDateHolder(
                    PosTransactionsSummaryByDateView(
                        this@PaymentsTransactionsListActivity,
                    )
                )
            }
            else {
                FooterViewHolder(
                    FooterLoaderView(
                        this@PaymentsTransactionsListActivity,
                    )
                )
            }
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
        ) {
            // Params that are not date summaries, such as the footer, are not bound, so the footer
            // view stays as it was created.
            val appointmentParams = data[position]
            if (appointmentParams is PosTransactionsSummaryByDateView.Params) {
                (holder.itemView as PosTransactionsSummaryByDateView).apply {
                    assign(appointmentParams)
                        // The listener is reset on every bind because views are recycled. It
                        // captures this bind's position, and setItems rebinds every row, which
                        // keeps the captured index current.
                        listener = PosTransactionsSummaryByDateView.OnListClickedListener {
                            viewModel.onListClicked(position)
                        }
                }
            }
        }

        /**
         * An empty list shows no rows, not even a footer.
         */
        override fun getItemCount(): Int = data.size

        inner class PosTransactionsSummaryByDateHolder(itemView: PosTransactionsSummaryByDateView) :
            RecyclerView.ViewHolder(itemView) {
        }

        inner class FooterViewHolder(itemView: FooterLoaderView) :
            RecyclerView.ViewHolder(itemView) {
        }

    }



}
