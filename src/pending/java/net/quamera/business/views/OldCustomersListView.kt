/*
 * A deprecated composite view that shows a searchable, paged customer list with an empty state and
 * add and import buttons. Adapter callbacks, search events and button clicks all go to one
 * nullable Listener, so nothing is forwarded until setCustomersListListener is called. Paging
 * calls pass straight through to binding.recyclerView, while customer data, groups, tags and
 * loader rows go to the adapter. Search starts disabled and is turned on by the first setCustomers
 * call, which also switches between the list and the empty layout.
 */
package net.quamera.business.views

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import java.util.ArrayList
import net.quamera.business.R
import net.quamera.business.adapters.OldCustomersAdapter
import net.quamera.business.databinding.OldViewCustomersListBinding
import net.quamera.business.lib.data.CustomerGroup
import net.quamera.business.lib.data.business.CustomerCompacted
import net.quamera.business.lib.data.business.CustomerSortMethod
import net.quamera.business.lib.data.business.HashTag
import net.quamera.business.utils.ViewUtils
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.utils.extensions.addExtendedFABScrollListener
import net.quamera.business.utils.extensions.inflateView

/**
 * View that contains all information about customer list
 */
@Deprecated(message = "CustomersListView should be used instead")
class OldCustomersListView : LinearLayout {

    /**
     * Every forward uses a safe call, so events raised before a listener is set, or after it is
     * cleared with null, are dropped.
     */
    private var listener: Listener? = null
    private val binding = inflateView<OldViewCustomersListBinding>(
        R.layout.old_view_customers_list
    )

    /**
     * Bridges adapter callbacks to the outer Listener; the add-customer request attaches the
     * current search text, the same as the addCustomer button does.
     */
    private val customersAdapterListener = object : OldCustomersAdapter.CustomersAdapterListener {
        override fun onCustomerDetailsRequested(customerCompacted: CustomerCompacted) {
            listener?.onCustomerClicked(customerCompacted)
        }

        override fun onTagRequested(tag: String?) {
            listener?.onTagSelected(tag)
        }

        override fun onGroupRequested(group: CustomerGroup) {
            listener?.onGroupSelected(group)
        }

        override fun onAddCustomerRequested() {
            listener?.onAddCustomerClicked(getCurrentSearchFilter())
        }

    }
    /**
     * Assigned in the constructor because it needs the Context; customersAdapterListener is
     * already set by then because property initializers run before the constructor body.
     */
    private val customersAdapter: OldCustomersAdapter

    /**
     * Interface used to provide [OldCustomersListView] response for actions
     */
    @Deprecated(message = "CustomersListView should be used instead")
    interface Listener {
        fun onCustomerClicked(customerCompacted: CustomerCompacted)
        fun onTagSelected(tag: String?)
        fun onGroupSelected(group: CustomerGroup)
        fun onRequestedClients(showProgress: Boolean)
        fun onSearchFocusChanged(hasFocus: Boolean)
        /**
         * This view only ever calls the String overload below, passing the search query.
         */
        fun onAddCustomerClicked()
        fun onImportClicked()
        fun onAddCustomerClicked(query: String)
    }

    /**
     * Default constructor
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        customersAdapter = OldCustomersAdapter(context, customersAdapterListener)

        binding.recyclerView.layoutManager = WideLinearLayoutManager(context)

        // Stays disabled until setCustomers enables it, so the user cannot search before the first
        // list arrives.
        binding.search.isEnabled = false

        binding.recyclerView.adapter = customersAdapter
        binding.search.setSearchListener(object : SearchView.SearchListener {
            override fun onSearch(text: String, onClick: Boolean) {
                // The click flag is passed on as showProgress, so only a search fired by a click
                // asks the listener for a progress indicator.
                listener?.onRequestedClients(onClick)
            }

            override fun onFocusChanged(hasFocus: Boolean) {
                listener?.onSearchFocusChanged(hasFocus)
            }
        })
        // Hides the keyboard on any touch of the list when hosted in an Activity; returning false
        // leaves the event unconsumed, so scrolling still works.
        binding.recyclerView.setOnTouchListener { _, _ ->
            if (context is Activity) ViewUtils.hideSoftKeyboard(context)
            false
        }
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // The first row gets 16dp of space at the top and the last row 72dp at the bottom;
                // with a single row, position 0 matches both checks (0 + 1 == itemCount 1) and
                // gets both.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = resources.getDimensionPixelSize(R.dimen.offset_16dp)
                }

                val adapter = parent.adapter
                // Guards against the decoration running while no adapter is attached.
                if (adapter != null && parent.getChildAdapterPosition(view) + 1 == adapter.itemCount) {
                    outRect.bottom = resources.getDimensionPixelSize(R.dimen.offset_72dp)
                }
            }
        })
        (binding.addCustomer as TextView).setText(R.string.add_customer)
        binding.addCustomer.setOnClickListener { listener?.onAddCustomerClicked(getCurrentSearchFilter()) }

        binding.importButton.setOnClickListener { listener?.onImportClicked() }
    }

    fun addExtendedFABScrollListener(extendedFloatingActionButton: ExtendedFloatingActionButton) {
        binding.recyclerView.addExtendedFABScrollListener(extendedFloatingActionButton)
    }

    /**
     * @return - current query to filter
     */
    fun getCurrentSearchFilter(): String = binding.search.text

    /**
     * Returns a fixed order; this view keeps no sort state.
     */
    fun getCustomerSortMethod(): CustomerSortMethod = CustomerSortMethod.A_TO_Z

    /**
     * Setter for customers list listener
     *
     * @param listener listener
     */
    fun setCustomersListListener(listener: Listener?) {
        this.listener = listener
    }

    fun resetState() {
        binding.recyclerView.resetState()
    }

    fun canAddMoreElements(): Boolean = binding.recyclerView.canAddMoreElements()

    fun notifyItemsLoaded(itemsLoadedCount: Int) {
        binding.recyclerView.notifyItemsLoaded(itemsLoadedCount)
    }

    fun configureOnScrollUpdates(
        started: Boolean,
        offset: Int,
        itemsCount: Int,
        itemsLoaded: Int,
        updateOnScrollListener: UpdateOnScrollRecyclerView.UpdateOnScrollListener?
    ) {
        binding.recyclerView.configureOnScrollUpdates(
            started,
            offset,
            itemsCount,
            itemsLoaded,
            updateOnScrollListener
        )
        // The adapter gets the same itemsCount so its bottom loader row matches the paging state.
        customersAdapter.setAddingLoaderToBottom(itemsCount)
    }

    /**
     * Setter for the customers list.
     *
     * @param customers list of customers to show
     */
    fun setCustomers(customers: List<CustomerCompacted>?) {
        binding.search.isEnabled = true
        // The last argument is true here and false in addCustomers; both pass the current search
        // text to the adapter.
        customersAdapter.addCustomers(customers, binding.search.text, true)

        // The empty state also forces the add button visible, while the non-empty branch leaves
        // its visibility unchanged.
        if (customersAdapter.isEmpty) {
            binding.recyclerView.visibility = GONE
            binding.emptyLayout.visibility = VISIBLE
            binding.addCustomer.visibility = VISIBLE
        } else {
            binding.recyclerView.visibility = VISIBLE
            binding.emptyLayout.visibility = GONE
        }
    }

    fun addCustomers(customers: List<CustomerCompacted>?) {
        customersAdapter.addCustomers(customers, binding.search.text, false)
    }

    fun shouldAddCustomerAsFooter(add: Boolean, count: Int) {
        customersAdapter.setAddCustomerAsHeader(add, count)
    }

    /**
     * True means the user has no customers at all, so the import button and the no-customers
     * wording are shown; false shows the no-results wording and hides import.
     */
    fun setNoContactsViewsVisibility(visible: Boolean) {
        binding.importButton.visibility = if (visible) VISIBLE else GONE
        if (visible) {
            binding.noResults.setText(R.string.customers_no_added_yet)
            binding.noResults.setDescription(R.string.customers_add_new_customer)
        } else {
            binding.noResults.setText(R.string.no_results_found)
            binding.noResults.setDescription(R.string.no_results_no_customers_for_appointment)
        }
    }

    /**
     * Setter for suggesting customers' groups  and tags for search
     *
     * @param tags tags to suggest
     */
    fun addGroupsAndTags(groups: ArrayList<CustomerGroup>?, tags: List<HashTag>?) {
        customersAdapter.setGroupsAndTags(groups, tags)
    }

    fun setAddingLoaderToBottom(count: Int) {
        customersAdapter.setAddingLoaderToBottom(count)
    }

    /**
     * Forces a full rebind of every row, for example after the caller changed adapter data through
     * other calls.
     */
    fun notifyAdapter() {
        customersAdapter.notifyDataSetChanged()
    }

    fun setSearchText(searchText: String?) {
        binding.search.setSearchText(searchText)
    }

    fun setFocusOnSearch() {
        binding.search.setFocus()
    }
}
