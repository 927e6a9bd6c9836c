package net.quamera.business.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.quamera.business.R
import net.quamera.business.databinding.ViewCustomersListBinding
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.utils.extensions.inflateView
import net.quamera.common.base.adapters.BaseDiffUtilAdapter
import net.quamera.common.base.viewparams.AdapterItemViewParams
import net.quamera.common.base.viewparams.ItemViewParamsOnClickListener

/**
 * Customers list with a search field above it and an A–Z letter strip on its side. Rows come as
 * params: the add-customer row, no-results info, customers and a bottom loader, told apart by view
 * type.
 */
class CustomersListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = inflateView<ViewCustomersListBinding>(R.layout.view_customers_list)
    private val customersAdapter = CustomersAdapter()
    private var params: Params? = null

    init {
        binding.recyclerView.layoutManager = WideLinearLayoutManager(context)
        binding.recyclerView.adapter = customersAdapter
        // Both fire on every scroll event near an end; the view model ignores them while a page is
        // loading.
        binding.recyclerView.scrollEndListener = Runnable { params?.onEndReached?.invoke() }
        binding.recyclerView.scrollStartListener = Runnable { params?.onTopReached?.invoke() }
        binding.search.setSearchListener(object : SearchView.SearchListener {
            override fun onSearch(query: String?, searchClicker: Boolean) {
                params?.searchListener?.onSearch(query, searchClicker)
            }

            override fun onFocusChanged(isFocused: Boolean) {
                params?.searchListener?.onFocusChanged(isFocused)
            }
        })
    }

    /**
     * Replaces the rows, letters and listeners. A new letter selection brings the list back to
     * its top once the new rows are in.
     */
    fun assign(params: Params) {
        this.params = params
        binding.azList.assign(params.azListParams)
        binding.azList.visibility = if (params.shouldDisplayLetters) VISIBLE else GONE
        customersAdapter.setItems(params.items) {
            if (params.isNewLetterSelected) {
                binding.recyclerView.scrollToPosition(0)
            }
        }
    }

    fun focusSearch() {
        binding.search.setFocus()
    }

    /**
     * addButtonTop is in this view's parent's coordinates. When the letter strip reaches below it
     * (a short screen), the letters lose their padding so the strip gets shorter.
     */
    fun handleAzListOnSmallScreensIfNeeded(addButtonTop: Int) {
        binding.azList.post {
            val azListBounds = Rect(0, 0, binding.azList.width, binding.azList.height)
            offsetDescendantRectToMyCoords(binding.azList, azListBounds)
            if (top + azListBounds.bottom > addButtonTop) {
                binding.azList.removeLettersPadding()
            }
        }
    }

    class Params(
        val items: List<AdapterItemViewParams>,
        val searchListener: SearchView.SearchListener,
        val onEndReached: () -> Unit,
        val onTopReached: () -> Unit,
        val azListParams: AZListView.Params,
        val shouldDisplayLetters: Boolean,
        val isNewLetterSelected: Boolean,
    )

    data class AddCustomerParams(
        override val onClick: ItemViewParamsOnClickListener,
        val isNoCustomers: Boolean,
    ) : AdapterItemViewParams(VIEW_TYPE_ADD_CUSTOMER)

    private inner class CustomersAdapter : BaseDiffUtilAdapter<AdapterItemViewParams, RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = when (viewType) {
                VIEW_TYPE_ADD_CUSTOMER -> (LayoutInflater.from(context).inflate(R.layout.view_add_item, parent, false) as TextView).apply {
                    setText(R.string.customers_cards_add)
                }
                VIEW_TYPE_CUSTOMER -> CustomerItemView(context)
                VIEW_TYPE_NO_RESULTS -> NoResultsView(context)
                // The loader row (view type 3) and any other type.
                else -> ListBottomLoaderView(context)
            }
            view.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (val item = getItem(position)) {
                is AddCustomerParams -> holder.itemView.apply {
                    // With no customers nothing follows the row, so it gets no bottom line.
                    setBackgroundResource(if (item.isNoCustomers) 0 else R.drawable.bottom_line_background_with_margins)
                    setOnClickListener { item.onClick.invoke() }
                }
                is CustomerItemView.Params -> (holder.itemView as CustomerItemView).assign(item)
                is NoResultsView.Params -> (holder.itemView as NoResultsView).assign(item)
            }
        }
    }

    companion object {
        const val VIEW_TYPE_ADD_CUSTOMER = 0
        const val VIEW_TYPE_CUSTOMER = 2
        const val VIEW_TYPE_NO_RESULTS = 4
    }
}
