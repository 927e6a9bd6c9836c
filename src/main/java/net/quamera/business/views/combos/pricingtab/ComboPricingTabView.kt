/*
 * Hosts a RecyclerView that lists a combo's pricing rows, along with a total combo price label.
 * assign hands the list of AdapterItemViewParams to the private adapter. The adapter picks a row
 * view from each item's viewType: 0 gives the header with the price-type radio buttons, 1 gives a
 * service row, and any other value gives a warning view. Callbacks from the header and the rows
 * are routed through lambdas set at bind time to this view's single Listener.
 */
package net.quamera.business.views.combos.pricingtab

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

import net.quamera.business.R
import net.quamera.business.databinding.ViewComboPricingTabBinding
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.utils.extensions.TextViewUtils
import net.quamera.business.views.WarningView
import net.quamera.common.base.viewparams.AdapterItemViewParams

class ComboPricingTabView(context: Context,
                          attrs: AttributeSet? = null,
                          defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = DataBindingUtils.inflateView<ViewComboPricingTabBinding>(this,
            R.layout.view_combo_pricing_tab)

    private var pricingTabAdapter: PricingTabAdapter = PricingTabAdapter()
    private var items: List<AdapterItemViewParams> = ArrayList()

    var listener: Listener? = null

    init {
        // The adapter is attached only once, here; later assign calls just replace its data.
        binding.recyclerView.layoutManager = WideLinearLayoutManager(context)
        binding.recyclerView.adapter = pricingTabAdapter
    }

    fun assign(params: Params) {
        // assign view data
        items = params.items
        pricingTabAdapter.setItems(items)
        setTextAndVisibilityOnComboPriceLabel(params.comboPriceText)
    }

    private fun setTextAndVisibilityOnComboPriceLabel(priceText: String) {
        // An empty text hides the label, e.g. "" gives GONE while "120" gives VISIBLE; the total
        // price view itself is handled by TextViewUtils.
        binding.comboPriceLabel.visibility = if (priceText.isNotEmpty()) VISIBLE else GONE
        TextViewUtils.setTextAndVisibility(binding.totalComboPrice, priceText)
    }

    class Params(val comboPriceText: String,
                 val items: List<AdapterItemViewParams>)

    interface Listener {
        fun onPricingTypeSelected(radioSelectedButton: ComboPricingTabHeaderView.RadioSelectedButton)

        fun onComboServiceItemClicked(params: ComboPricingTabItemView.Params)
    }

    // classes used for adapter used to display combo pricing datas using RecyclerView
    private inner class PricingTabAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val data: MutableList<AdapterItemViewParams> = ArrayList()

        /**
         * Copies the given items into the adapter's own list, so later changes to the caller's
         * list are not seen until the next setItems; notifyDataSetChanged then rebinds every row.
         */
        fun setItems(items: List<AdapterItemViewParams>) {
            data.clear()
            data.addAll(items)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                0 -> {
                    PricingTabHeaderViewHolder(ComboPricingTabHeaderView(context))
                }

                1 -> {
                    PricingTabComboServiceItemViewHolder(ComboPricingTabItemView(context))
                }

                else -> {
                    // Any view type other than 0 or 1 falls through to a warning view with fixed
                    // text and equal offset_16dp margins on all four sides.
                    val view = WarningView(context).apply {
                        // set margin for warning view
                        val offSet = context.resources.getDimensionPixelOffset(R.dimen.offset_16dp)
                        setText(context.getString(R.string.service_combos_pricing_tab_warning_text))
                        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT)
                                .apply { setMargins(offSet, offSet, offSet, offSet) }
                        setLayoutParams(layoutParams)
                    }
                    PricingTabWarningViewHolder(view)
                }

            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val params = data[position]
            // header with radio buttons for total combo price type
            if (params is ComboPricingTabHeaderView.Params) {
                (holder as PricingTabHeaderViewHolder).apply {
                    view.assign(params)
                    // The listener is reset on every bind because holders are recycled. The lambda
                    // reads this view's listener only when it fires, so a listener set after
                    // assign still receives events.
                    view.listener = ComboPricingTabHeaderView.Listener { radioSelectedButton ->
                        listener?.onPricingTypeSelected(radioSelectedButton)
                    }
                }
                // cells for services included in combo
            } else if (params is ComboPricingTabItemView.Params) {
                (holder as PricingTabComboServiceItemViewHolder).apply {
                    view.assign(params)
                    view.listener = ComboPricingTabItemView.Listener {
                        // params is captured from this bind, so a click reports the Params of the
                        // row currently shown.
                        listener?.onComboServiceItemClicked(params)
                    }
                }
            }
        }

        override fun getItemViewType(position: Int): Int = data[position].viewType

        override fun getItemCount(): Int = data.size
    }

    private inner class PricingTabComboServiceItemViewHolder(val view: ComboPricingTabItemView)
        : RecyclerView.ViewHolder(view)

    private inner class PricingTabHeaderViewHolder(val view: ComboPricingTabHeaderView)
        : RecyclerView.ViewHolder(view)

    private inner class PricingTabWarningViewHolder(view: WarningView)
        : RecyclerView.ViewHolder((view))
}
