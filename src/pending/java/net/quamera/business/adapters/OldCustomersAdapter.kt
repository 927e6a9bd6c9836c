/*
 * A RecyclerView adapter that shows, in a fixed order, an optional add-customer row, then customer
 * groups, then hashtags, then customers, then an optional bottom loader row. Every public setter
 * updates the shared state (customers, groups, tags, customersCount, header flag) and then calls
 * confViewTypes. That method rebuilds one flat list of view types and refreshes the whole list.
 * Item count and view type come straight from that list. Binding turns an adapter position into an
 * index in the matching data list by subtracting where that type's block starts.
 */
package net.quamera.business.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.quamera.business.R
import net.quamera.business.lib.data.business.customers.CustomerGroup
import net.quamera.business.lib.data.business.customers.CustomerCompacted
import net.quamera.business.lib.data.business.HashTag
import net.quamera.business.views.CustomerGroupView
import net.quamera.business.views.ListBottomLoaderView
import net.quamera.business.views.OldCustomerItemView

class OldCustomersAdapter(
    private val context: Context,
    private val customersAdapterListener: CustomersAdapterListener?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Declared read-only but backed by an ArrayList, so confViewTypes casts it to MutableList to
     * rebuild it; it holds one entry per visible row.
     */
    private val viewTypes: List<Int> = ArrayList()
    private val customers: MutableList<CustomerCompacted> = ArrayList()
    private val tags: MutableList<HashTag?> = ArrayList()
    private val groups: MutableList<CustomerGroup?> = ArrayList()
    private var searchText: String? = null
    /**
     * -1 means no total has been reported yet. setAddingLoaderToBottom and setAddCustomerAsHeader
     * set it, and confViewTypes compares it with customers.size to decide whether the loader row
     * is shown.
     */
    private var customersCount = -1

    private var addCustomerAsHeader: Boolean = false

    /**
     * Appends to the current page unless clearData is true. A null list leaves customers
     * unchanged, but searchText is still replaced and the rows are rebuilt.
     */
    fun addCustomers(
        customers: List<CustomerCompacted>?,
        searchText: String?,
        clearData: Boolean,
    ) {
        if (clearData) {
            this.customers.clear()
        }
        if (customers != null) {
            this.customers.addAll(customers)
        }
        this.searchText = searchText
        confViewTypes()
    }

    fun setGroupsAndTags(
        groups: List<CustomerGroup?>?,
        tags: List<HashTag?>?,
    ) {
        this.groups.clear()
        if (groups != null) {
            this.groups.addAll(groups)
        }
        this.tags.clear()
        if (tags != null) {
            this.tags.addAll(tags)
        }
        confViewTypes()
    }

    fun setAddingLoaderToBottom(countOfAllItems: Int) {
        this.customersCount = countOfAllItems
        confViewTypes()
    }

    private fun confViewTypes() {
        (viewTypes as MutableList<Int>).clear()

        // With customersCount still -1 and no groups or tags the sum is -1, so no header is added.
        // With customersCount 0 and one group the sum is 1, so the header shows.
        if (addCustomerAsHeader && customersCount + groups.size + tags.size > 0) {
            (viewTypes as MutableList<Int>).add(VIEW_TYPE_ADD_CUSTOMER)
        }
        for (i in groups.indices) {
            (viewTypes as MutableList<Int>).add(VIEW_TYPE_GROUP)
        }
        for (i in tags.indices) {
            (viewTypes as MutableList<Int>).add(VIEW_TYPE_TAG)
        }
        for (i in customers.indices) {
            (viewTypes as MutableList<Int>).add(VIEW_TYPE_CUSTOMER)
        }
        // The loader stays while loaded customers differ from the reported total: 20 loaded of 50
        // adds a loader row, 50 of 50 adds none.
        if (customers.size != customersCount && customersCount + groups.size + tags.size > 0) {
            (viewTypes as MutableList<Int>).add(VIEW_TYPE_LOADER)
        }
        notifyDataSetChanged()
    }

    /**
     * When the header flag is on, the header row itself counts as an item, so at most one row
     * still means the list is empty.
     */
    fun isEmpty(): Boolean {
        return if (addCustomerAsHeader)
            itemCount <= 1 // add 1 for add customer button
        else
            itemCount == 0
    }

    override fun getItemViewType(position: Int): Int {
        return viewTypes.get(position)
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_GROUP -> {
                GroupViewHolder(CustomerGroupView(context))
            }

            VIEW_TYPE_TAG -> {
                TagViewHolder(CustomerGroupView(context))
            }

            VIEW_TYPE_CUSTOMER -> {
                val customerView = OldCustomerItemView(context)
                customerView.setOnCustomerSelectedListener(
                    OldCustomerItemView.Listener { customerCompacted: CustomerCompacted? ->
                        if (customersAdapterListener != null) customersAdapterListener.onCustomerDetailsRequested(
                            customerCompacted!!
                        )
                    })
                CustomerViewHolder(customerView)
            }

            VIEW_TYPE_ADD_CUSTOMER -> {
                val textView = LayoutInflater.from(context).inflate(
                    R.layout.view_add_item, null, false
                ) as TextView
                textView.setText(R.string.customers_cards_add)
                textView.setOnClickListener(View.OnClickListener {
                    if (customersAdapterListener != null) customersAdapterListener.onAddCustomerRequested()
                })
                AddCustomerViewHolder(textView)
            }

            else -> {
                // Any type not matched above, which is only VIEW_TYPE_LOADER, gets a loader row.
                LoaderViewHolder(ListBottomLoaderView(context))
            }
        }
    }

    /**
     * Loader and add-customer rows need no binding, so they fall through every branch.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is CustomerViewHolder) {
            // Each type fills one contiguous block, so subtracting the block's first position
            // gives the list index. For example, with a header, two groups and one tag, customers
            // start at 4, and position 6 binds customers[2].
            val index = position - viewTypes.indexOf(VIEW_TYPE_CUSTOMER)
            viewHolder.view.assign(customers.get(index), searchText)
        } else if (viewHolder is GroupViewHolder) {
            val index = position - viewTypes.indexOf(VIEW_TYPE_GROUP)
            // getOrNull means a null group entry skips both the binding and the click listener for
            // this row.
            val group = groups.getOrNull(index)
            if (group != null) {
                viewHolder.view.assignGroup(group)
                viewHolder.view.setOnClickListener(View.OnClickListener {
                    if (customersAdapterListener != null) customersAdapterListener.onGroupRequested(
                        group
                    )
                })
            }
        } else if (viewHolder is TagViewHolder) {
            val index = position - viewTypes.indexOf(VIEW_TYPE_TAG)
            val tag = tags.getOrNull(index)
            if (tag != null) {
                viewHolder.view.assignTag(tag)
                viewHolder.view.setOnClickListener(View.OnClickListener {
                    if (customersAdapterListener != null) customersAdapterListener.onTagRequested(
                        tag.name
                    )
                })
            }
        }
    }

    override fun getItemCount(): Int {
        return viewTypes.size
    }

    inner class CustomerViewHolder(val view: OldCustomerItemView) :
        RecyclerView.ViewHolder(view)

    inner class GroupViewHolder(val view: CustomerGroupView) :
        RecyclerView.ViewHolder(view)

    inner class TagViewHolder(val view: CustomerGroupView) : RecyclerView.ViewHolder(view)

    inner class LoaderViewHolder(view: ListBottomLoaderView) : RecyclerView.ViewHolder(view)

    inner class AddCustomerViewHolder(view: TextView) : RecyclerView.ViewHolder(view)

    interface CustomersAdapterListener {
        fun onAddCustomerRequested()

        fun onCustomerDetailsRequested(customerCompacted: CustomerCompacted)

        fun onGroupRequested(customerGroup: CustomerGroup)

        fun onTagRequested(tag: String?)
    }

    /**
     * Sets the flag and the total together so that the rows are rebuilt only once.
     */
    fun setAddCustomerAsHeader(addCustomerAsHeader: Boolean, customersCount: Int) {
        this.addCustomerAsHeader = addCustomerAsHeader
        this.customersCount = customersCount
        confViewTypes()
    }

    companion object {
        /**
         * These values are the same ones stored in viewTypes and returned from getItemViewType.
         * The add-customer type is 0 and has its own branch, while the loader is handled by the
         * else branch.
         */
        private const val VIEW_TYPE_GROUP = 1
        private const val VIEW_TYPE_TAG = 2
        private const val VIEW_TYPE_CUSTOMER = 3
        private const val VIEW_TYPE_LOADER = 4
        private const val VIEW_TYPE_ADD_CUSTOMER = 0
    }
}
