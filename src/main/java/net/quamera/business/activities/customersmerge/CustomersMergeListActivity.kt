/*
 * Connects a view model to a screen with two customer lists, a two-option list selector, a search
 * field and a merge button. User actions (back, reaching the end of a list, choosing a list,
 * entering a query, checking a row, opening details, merging) are forwarded to the view model. The
 * view model's observable values in turn drive visibility, the merge button's enabled state and
 * each list adapter's rows, selection, loader footer and checking flag. Both lists use the same
 * adapter class, but each instance keeps its own copy of rows and selected ids.
 */
package net.quamera.business.activities.customersmerge

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityCustomersMergeListBinding
import net.quamera.business.lib.data.business.customers.CustomerCompacted
import net.quamera.business.mvvm.customersmerge.CustomersMergeListViewModel
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.views.CustomerSelectableItemView
import net.quamera.business.views.FooterLoaderView
import net.quamera.business.views.SearchView

class CustomersMergeListActivity :
    BaseBindingViewModelActivity<CustomersMergeListViewModel, ActivityCustomersMergeListBinding>() {

    override fun layoutRes(): Int = R.layout.activity_customers_merge_list

    /**
     * Two separate instances of the same adapter, so the candidates list and the customers list
     * keep independent rows, selections, loader and checking state.
     */
    private val candidatesAdapter = MergeCandidatesAdapter()
    private val customersAdapter = MergeCandidatesAdapter()

    override fun confViews() {
        binding.header.apply {
            setListener { viewModel.backPressed() }
        }
        binding.candidates.apply {
            adapter = candidatesAdapter
            layoutManager = WideLinearLayoutManager(this@CustomersMergeListActivity)
            // Both lists call the same view model method when scrolled to the end, so the view
            // model alone decides which list to page.
            scrollEndListener = Runnable { viewModel.endOfListReached() }
        }
        binding.customers.apply {
            adapter = customersAdapter
            layoutManager = WideLinearLayoutManager(this@CustomersMergeListActivity)
            scrollEndListener = Runnable { viewModel.endOfListReached() }
        }
        binding.listSelector.apply {
            // The selector reports the chosen option, whose labels come from listSelectorOptions
            // below.
            setOptionSelectorListener { viewModel.onListSelected(it) }
        }
        binding.search.apply {
            setSearchListener(searchListener)
        }
        binding.merge.apply {
            setOnClickListener { viewModel.onMergeClicked() }
        }
    }

    override fun onApplyWindowInsetTop(insetTop: Int): Boolean {
        // The top window inset is passed to the header only, and true is returned to the base
        // class.
        binding.header.applyWindowInsetTop(insetTop)
        return true
    }

    override fun observeViewModel() {
        viewModel.mergeCandidatesListVisibility.observe(this) {
            binding.candidates.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.isMergeButtonEnabled.observe(this) {
            binding.merge.isEnabled = it
        }
        viewModel.listSelectorVisibility.observe(this) {
            binding.listSelector.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.candidatesData.observe(this) {
            candidatesAdapter.setCustomers(it)
        }
        viewModel.selectedCandidatesIds.observe(this) {
            candidatesAdapter.updateSelectedIds(it)
        }
        viewModel.showLoaderOnCandidatesList.observe(this) {
            candidatesAdapter.shouldShowLoader(it)
        }
        viewModel.allowCheckingOnCandidatesList.observe(this) {
            candidatesAdapter.shouldAllowChecking(it)
        }
        viewModel.customersData.observe(this) {
            customersAdapter.setCustomers(it)
        }
        viewModel.selectedCustomersIds.observe(this) {
            customersAdapter.updateSelectedIds(it)
        }
        viewModel.showLoaderOnCustomersList.observe(this) {
            customersAdapter.shouldShowLoader(it)
        }
        viewModel.allowCheckingOnCustomersList.observe(this) {
            customersAdapter.shouldAllowChecking(it)
        }
        viewModel.customersListVisibility.observe(this) {
            binding.customers.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.isMergeButtonVisible.observe(this) {
            binding.merge.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.customersSearchVisibility.observe(this) {
            binding.search.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.customersSearchEmptyStateVisibility.observe(this) {
            binding.searchResultsEmpty.visibility = if (it) View.VISIBLE else View.GONE
        }
        // The pair maps its first value to option 0 and its second to option 1.
        viewModel.listSelectorOptions.observe(this) {
            binding.listSelector.setOptionLabel(0, it.first)
            binding.listSelector.setOptionLabel(1, it.second)
        }
        viewModel.queryToDisplay.observe(this) {
            // The text is written only when it differs, so a value that merely echoes what the
            // user just typed does not overwrite the field.
            if (binding.search.getText() != it) {
                binding.search.setSearchText(it)
            }
        }
    }

    /**
     * Both adapters attach this one listener to every customer row, and it reports adapter
     * positions, which the view model maps back to its own data.
     */
    private val mergeCandidateListener = object : CustomerSelectableItemView.OnClickListener {
        override fun onChecked(position: Int, checked: Boolean) {
            viewModel.updateMergeCandidateCheckedItemState(position, checked)
        }

        override fun onCustomerDetailsClicked(position: Int) {
            viewModel.onCustomerDetailsClicked(position)
        }
    }

    private val searchListener = object : SearchView.SearchListener {
        override fun onSearch(text: String?, onClick: Boolean) {
            // A null search text is ignored, and any non-null text, even an empty one, is sent as
            // a query.
            text?.let {
                viewModel.onQueryEntered(it)
            }
        }

        override fun onFocusChanged(hasFocus: Boolean) {
            //no implementation
        }
    }

    /**
     * Rows are the customers in order, optionally followed by one loader footer placed at index
     * customers.size.
     */
    inner class MergeCandidatesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var VIEW_TYPE_CUSTOMER = 0
        private val VIEW_TYPE_FOOTER = 1

        /**
         * setCustomers and updateSelectedIds copy elements into these lists, so later changes to
         * the caller's lists are not seen until the next call.
         */
        private var customers = ArrayList<CustomerCompacted>()
        private var selectedCustomersIds = ArrayList<Int>()
        private var shouldAllowChecking = true
        private var shouldShowLoader = true

        override fun getItemViewType(position: Int): Int {
            // With 3 customers and the loader shown, the count is 4: positions 0 to 2 are
            // customers and position 3 is the footer. With the loader hidden, position 3 is never
            // requested.
            return if (position == customers.size)
                VIEW_TYPE_FOOTER
            else
                VIEW_TYPE_CUSTOMER
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == VIEW_TYPE_CUSTOMER) {
                CustomerViewHolder(CustomerSelectableItemView(this@CustomersMergeListActivity).apply {
                    listener = mergeCandidateListener
                })
            } else {
                FooterViewHolder(FooterLoaderView(this@CustomersMergeListActivity))
            }
        }

        override fun getItemCount(): Int {
            return if (shouldShowLoader)
                customers.size + 1
            else
                customers.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Footer holders need no binding, and only customer rows are filled.
            if (holder is CustomerViewHolder) {
                (holder.itemView as CustomerSelectableItemView).apply {
                    // Whether a row is checked comes from a linear search of the selected ids for
                    // the customer's id.
                    assign(customers[position], position, selectedCustomersIds.contains(customers[position].id))
                }
                (holder.itemView as CustomerSelectableItemView).apply {
                    // The checking flag is reapplied on every bind, so recycled views always take
                    // the current value.
                    shouldAllowChecking = this@MergeCandidatesAdapter.shouldAllowChecking
                }
            }
        }

        fun shouldAllowChecking(shouldAllowChecking: Boolean) {
            // The full rebind only happens on an actual change, since the view model may post the
            // same value repeatedly.
            if (this.shouldAllowChecking != shouldAllowChecking) {
                this.shouldAllowChecking = shouldAllowChecking
                notifyDataSetChanged()
            }
        }

        fun shouldShowLoader(shouldShowLoader: Boolean) {
            if (this.shouldShowLoader != shouldShowLoader) {
                this.shouldShowLoader = shouldShowLoader
                // Only the footer slot is animated. With 5 customers, showing the loader inserts
                // at position 5 and hiding it removes position 5, which matches the count change
                // in getItemCount.
                if (shouldShowLoader) notifyItemInserted(customers.size) else notifyItemRemoved(customers.size) // show/hide footer
            }
        }

        fun setCustomers(customers: ArrayList<CustomerCompacted>) {
            this.customers.clear()
            this.customers.addAll(customers)
            // A full refresh is used because the new list may differ in any row and in size, which
            // also moves the footer's index.
            notifyDataSetChanged()
        }

        fun updateSelectedIds(ids: ArrayList<Int>) {
            selectedCustomersIds.clear()
            selectedCustomersIds.addAll(ids)
            // Every row is rebound, since any row's checked state may have changed.
            notifyDataSetChanged()
        }

    }

    /**
     * The holders carry no fields. onBindViewHolder reaches the row view by casting itemView, and
     * the holder type alone tells customer rows from the footer.
     */
    inner class CustomerViewHolder(view: CustomerSelectableItemView) :
        RecyclerView.ViewHolder(view)

    inner class FooterViewHolder(view: FooterLoaderView) : RecyclerView.ViewHolder(view)

}
