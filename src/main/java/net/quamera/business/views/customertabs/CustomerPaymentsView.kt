/*
 * Shows a customer's payment history as a paged list. Each assign call appends one page of rows to
 * the shared transactions list and gives that list, with the total count, to the adapter. It then
 * either reports the page size to the recycler view or sets up scroll-driven paging on it. Scroll
 * requests for a page number, and receipt taps from row views, go to the outer listener. Call
 * resetState before loading again from the first page, or the new rows are appended after the old
 * ones.
 */
package net.quamera.business.views.customertabs

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import net.quamera.business.R
import net.quamera.business.adapters.SimpleRecyclerAdapter
import net.quamera.business.databinding.ViewCustomerPaymentsBinding
import net.quamera.business.lib.data.business.pos.PosTransaction
import net.quamera.business.lib.data.payouts.PaymentRowCompacted
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.views.PosTransactionInfoView
import net.quamera.business.views.UpdateOnScrollRecyclerView

class CustomerPaymentsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = DataBindingUtils.inflateView(this, R.layout.view_customer_payments) as ViewCustomerPaymentsBinding
    /**
     * Collects every page passed to assign, and its size is the loaded count given to
     * configureOnScrollUpdates.
     */
    var transactions = arrayListOf<PaymentRowCompacted>()
    val adapter = CustomerPaymentsAdapter()
    var listener: Listener? = null

    init {
        binding.history.layoutManager = WideLinearLayoutManager(context)
        binding.history.adapter = adapter
    }

    fun assign(paymentRows: List<PaymentRowCompacted>, count: Int) {
        hideLoader()

        // These lines must follow hideLoader, which has just made the list visible. With a count
        // of 0 the zero state shows and the list is hidden again.
        binding.zeroState.visibility = if (count == 0) View.VISIBLE else View.GONE
        binding.history.visibility = if (count == 0) View.GONE else View.VISIBLE

        transactions.addAll(paymentRows)
        adapter.setItems(transactions, count)

        // canAddMoreElements picks the branch. For example, a first page of 20 rows out of 45
        // reaches configureOnScrollUpdates as count 45 and loaded size 20.
        if(binding.history.canAddMoreElements()){
            binding.history.notifyItemsLoaded(paymentRows.size)
        }else {
            binding.history.configureOnScrollUpdates(true, 2, count, transactions.size, onScrollListener)
        }
    }

    fun resetState() {
        binding.history.resetState()
        // Replaces the list instead of clearing it and hands the new empty list to the adapter, so
        // later pages build up from zero.
        transactions = arrayListOf()
        adapter.setItems(transactions)
    }

    private fun hideLoader() {
        binding.loader.visibility = View.GONE
        binding.history.visibility = View.VISIBLE
    }

    private val onScrollListener = UpdateOnScrollRecyclerView.UpdateOnScrollListener { page -> listener?.onNewPageRequested(page) }

    inner class CustomerPaymentsAdapter : SimpleRecyclerAdapter<PaymentRowCompacted, PosTransactionInfoView>(context) {

        override fun createItemView(): PosTransactionInfoView {
            return PosTransactionInfoView(context).apply { listener = posTransactionInfoViewListener }
        }

        override fun bindItemView(view: PosTransactionInfoView, item: PaymentRowCompacted, position: Int) {
            view.assignForCustomerDetails(item)
        }
    }

    private val posTransactionInfoViewListener = object : PosTransactionInfoView.Listener {
        override fun openTransactionReceipt(transactionId: Int, transaction: PosTransaction?, basketId: String?) {
            // The basket id is dropped, and the outer listener gets only the id and the
            // transaction.
            listener?.openTransactionReceipt(transactionId, transaction)
        }
    }

    interface Listener{
        fun onNewPageRequested(page: Int)
        fun openTransactionReceipt(transactionId: Int, transaction: PosTransaction?)
    }
}
