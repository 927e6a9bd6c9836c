/*
 * Groups point-of-sale register summaries under one date. The view holds a RecyclerView with an
 * inner adapter, which creates a PosRegisterSummaryItemView for each entry and binds it through
 * assignParams. The adapter and the layout manager are attached once in init, so assign only
 * replaces the adapter's items and sets the date text. Clicks on the list view go to the optional
 * listener.
 */
package net.quamera.business.views.pos

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import net.quamera.business.R
import net.quamera.business.adapters.SimpleRecyclerAdapter
import net.quamera.business.databinding.ViewPosTransactionsSummaryByDateBinding
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.base.viewparams.AdapterItemViewParams

class PosTransactionsSummaryByDateView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding: ViewPosTransactionsSummaryByDateBinding
            = DataBindingUtils.inflateView(this, R.layout.view_pos_transactions_summary_by_date) as ViewPosTransactionsSummaryByDateBinding

    /**
     * The listener is read when a click happens, not captured in init, so a listener set after
     * construction still gets clicks. While it is null, clicks are ignored.
     */
    var listener: OnListClickedListener? = null

    private var adapter: TransactionsSummaryAdapter = TransactionsSummaryAdapter()

    init {
        binding.list.setOnClickListener { listener?.onListClicked() }
        binding.transactionsSummaries.apply {
            // Qualified with the outer class because inside apply a bare adapter would refer to
            // the RecyclerView's own property.
            adapter = this@PosTransactionsSummaryByDateView.adapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    fun assign(item: Params) {
        adapter.setItems(item.posSummaryItemParamsList)
        binding.date.text = item.date
    }

    private inner class TransactionsSummaryAdapter : SimpleRecyclerAdapter<PosRegisterSummaryItemView.Params, PosRegisterSummaryItemView>(
            context
    ) {

        override fun createItemView(): PosRegisterSummaryItemView {
            return PosRegisterSummaryItemView(context)
        }

        override fun bindItemView(view: PosRegisterSummaryItemView, item: PosRegisterSummaryItemView.Params, position: Int) {
            view.assignParams(item)
        }
    }

    class Params(
            override val viewType: Int,
            val date: String?,
            val posSummaryItemParamsList: List<PosRegisterSummaryItemView.Params>
    ) : AdapterItemViewParams()

    fun interface OnListClickedListener {
        fun onListClicked()
    }
}
