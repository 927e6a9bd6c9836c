/*
 * Lets the user pick which customers receive a message blast, drawn from one customer group, one
 * tag, or a set of booking filters given on entry. Customers arrive page by page from the server
 * into the customers list, and a parallel selectState list holds one checkbox flag per loaded
 * customer. The adapter shows a select-all row followed by one row per customer. Every checkbox
 * change goes through updateSaveButton, which turns the flags into either an exclusion list or an
 * inclusion list, plus a receiver count. Pressing send packs the source filters and those lists
 * into MessageBlastRecipients, then either opens the one-time message screen or returns them as
 * the result.
 */
package net.quamera.business.activities.customer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseControllerActivity
import net.quamera.business.databinding.ActivitySelectCustomersForMessageBlastBinding
import net.quamera.business.lib.connection.request.business.cards.GetBusinessCustomersRequest
import net.quamera.business.lib.connection.response.business.cards.GetBusinessCustomersResponse
import net.quamera.business.lib.data.BookingStatus
import net.quamera.business.lib.data.CustomerGroup
import net.quamera.business.lib.data.business.CustomerCompacted
import net.quamera.business.lib.data.business.blast.MessageBlastRecipients
import net.quamera.business.lib.utils.extensions.formatSafe
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.views.CustomCheckBox
import net.quamera.business.views.CustomerSelectableItemView
import net.quamera.business.views.UpdateOnScrollRecyclerView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import retrofit2.Call

/**
 * Entry data decides the customer source (a group, a tag, or booking filters), and templateId
 * decides what the send button does.
 */
class SelectCustomersForMessageBlastActivity : BaseControllerActivity<SelectCustomersForMessageBlastActivity.EntryDataObject>() {

    private val adapter = CustomersAdapter()
    private var group: CustomerGroup? = null
    private var tag: String? = null
    private var bookingStart: String? = null
    private var bookingEnd: String? = null
    private var staffers: ArrayList<Int>? = null
    private var services: ArrayList<Int>? = null
    private var statuses: ArrayList<BookingStatus>? = null
    private var templateId: Int? = null

    /**
     * Total of matching customers taken from the first page's response; it can be larger than the
     * number loaded so far.
     */
    private var customersCount: Int = 0
    /**
     * Number of customers the blast would reach, recomputed by updateSaveButton; it drives the
     * send button's text and enabled state and the select-all row's selected look.
     */
    private var receiversCounter: Int = 0

    private lateinit var binding: ActivitySelectCustomersForMessageBlastBinding

    private val customers: ArrayList<CustomerCompacted> = arrayListOf()
    /**
     * Whether the select-all checkbox shows as checked; it is cleared as soon as one customer is
     * unchecked, while shouldSelectAll can stay true.
     */
    private var selectAllChecked = true
    /**
     * Selection mode: true means everyone matching the source except excludedCustomers, false
     * means only selectedCustomers. It also seeds the flag of each customer loaded by later pages,
     * so customers not yet shown follow the current mode.
     */
    private var shouldSelectAll = true
    /**
     * Checkbox flags indexed like customers; both lists grow together in the response handler, so
     * index i always refers to customers[i].
     */
    private val selectState: ArrayList<Boolean> = arrayListOf()
    /**
     * Ids of checked customers, filled only when shouldSelectAll is false; excludedCustomers holds
     * unchecked ids only when it is true.
     */
    private var selectedCustomers: ArrayList<Int> = arrayListOf()
    private var excludedCustomers: ArrayList<Int> = arrayListOf()

    override fun onCreateWithData(data: EntryDataObject) {
        binding = DataBindingUtils.inflateActivity<ActivitySelectCustomersForMessageBlastBinding>(this, R.layout.activity_select_customers_for_message_blast)
        setContentView(binding.root)

        // Filters must be stored before the first request, since requestCustomers picks its
        // endpoint from them.
        initData(data)
        confViews()
        requestCustomers(1)
    }

    private fun initData(data: EntryDataObject) {
        group = data.group
        tag = data.tag
        // Booking filters are kept only when neither group nor tag is set, so they never mix with
        // the other two sources.
        if (group == null && tag == null) {
            bookingStart = data.bookingStart
            bookingEnd = data.bookingEnd
            staffers = data.staffers
            services = data.services
            statuses = data.statuses
        }
        templateId = data.templateId
    }

    private fun confViews() {
        binding.customers.layoutManager = WideLinearLayoutManager(this)
        binding.customers.adapter = adapter

        binding.send.setOnClickListener {
            // allClients is true exactly when the booking-filter source is in use; at most one of
            // clientIds and clientIdsExcluded is non-empty, depending on shouldSelectAll.
            val recipients = MessageBlastRecipients(
                    group = group?.name,
                    allClients = group == null && tag == null,
                    tag = tag,
                    start = bookingStart,
                    end = bookingEnd,
                    staffers = staffers,
                    services = services,
                    statuses = statuses,
                    clientIds = selectedCustomers,
                    clientIdsExcluded = excludedCustomers
            )
            // Without a template the recipients go on to the one-time message screen; with one,
            // they are handed back to the caller with an OK result.
            if (templateId == null) {
                NavigationUtilsOld.MessageBlastGroup.startActivity(this, "one_time_message", "one_time_message", recipients)
            } else {
                finishWithResult(ExitDataObject(messageBlastRecipients = recipients).applyResultOk())
            }
        }

        binding.header.setListener {
            backPressed()
        }
    }

    /**
     * Leaves with an exit object whose recipients are null; the header's back action ends up here
     * too.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    /**
     * Loads one page of customers and appends it; page 1 comes from onCreateWithData and later
     * pages from onScrollListener.
     */
    private fun requestCustomers(page: Int) {
        showProgressDialog()
        // A first page clears the list's paging state before new results arrive.
        if (page == 1) {
            binding.customers.resetState()
        }

        val businessId = QuameraApplication.getBusinessId()

        val getCustomersRequest = QuameraApplication.getRetrofit().create(GetBusinessCustomersRequest::class.java)
        // Group wins over tag, and tag over booking filters; each endpoint is sent the page number
        // and 20.
        val call: Call<*> = if (group != null) {
            getCustomersRequest.getFromGroup(businessId, page, 20, group?.name)
        } else if (tag != null) {
            getCustomersRequest.getCustomersWithTag(businessId, page, tag, 20)
        } else {
            getCustomersRequest.getCustomersByBooking(businessId, page, 20, bookingStart, bookingEnd, staffers, services, statuses)
        }

        QuameraApplication.getConnectionHandlerAsync().addRequest(call) { response ->
            runOnUiThread {
                hideProgressDialog()

                // A null response only dismisses the progress dialog and leaves the list
                // unchanged.
                if (response == null) return@runOnUiThread

                if (response.hasException()) {
                    UiUtils.showToastFromException(this, response)
                    return@runOnUiThread
                }

                response.let {
                    val getCustomersResponse = it as GetBusinessCustomersResponse
                    getCustomersResponse.customers?.let { customers ->
                        this.customers.addAll(customers)
                    }
                    // New rows take the current mode as their flag: in select-all mode a later
                    // page arrives checked, otherwise unchecked.
                    getCustomersResponse.customers?.forEach {
                        selectState.add(shouldSelectAll)
                    }
                    // Rebuilds the whole row list, so the select-all row stays first and the
                    // remaining rows match customers one to one.
                    adapter.confViewTypes()

                    // Only the first page sets the total used for the header and the receiver
                    // count; for a tag with 42 matches the header reads the tag followed by (42).
                    if (page == 1) {
                        customersCount = getCustomersResponse.count
                        val headerText = when {
                            tag != null -> String.formatSafe("%s (%d)", tag, customersCount)
                            group != null -> String.formatSafe("%s (%d)", group?.label, customersCount)
                            else -> String.formatSafe(resources.getString(R.string.customer_search_results_x), customersCount)
                        }
                        binding.header.text = headerText
                    }

                    // Tests the accumulated field, not just this page, so the empty state appears
                    // only when nothing at all has loaded.
                    if (customers.isEmpty()) {
                        showEmptyState()
                    } else {
                        binding.customers.visibility = View.VISIBLE
                        binding.send.visibility = View.VISIBLE
                        // If the list can already take more elements, it is told this page's size;
                        // otherwise scroll loading is set up with the total, this page's size and
                        // onScrollListener, which calls back into requestCustomers.
                        if (binding.customers.canAddMoreElements()) {
                            getCustomersResponse.customers?.let { list -> binding.customers.notifyItemsLoaded(list.size) }
                        } else {
                            getCustomersResponse.customers?.let { list ->
                                binding.customers.configureOnScrollUpdates(true, 5, customersCount, list.size, onScrollListener)
                            }
                        }

                        updateSaveButton()
                    }
                }
            }
        }
    }

    /**
     * Hides the list and the send button; the description line is shown only for sources other
     * than a group.
     */
    private fun showEmptyState() {
        binding.customers.visibility = View.GONE
        binding.send.visibility = View.GONE

        binding.emptyState.visibility = View.VISIBLE
        binding.emptyStateTitle.text = if (group != null) {
            resources.getString(R.string.customer_empty_group)
        } else {
            resources.getString(R.string.no_results_found)
        }
        if (group == null) {
            binding.emptyStateDsc.visibility = View.VISIBLE
        }
    }

    inner class SelectAllViewHolder(itemView: CustomCheckBox) : RecyclerView.ViewHolder(itemView)
    inner class CustomerViewHolder(itemView: CustomerSelectableItemView) : RecyclerView.ViewHolder(itemView)

    /**
     * Bridges the list's scroll paging to requestCustomers with the page number it supplies.
     */
    private val onScrollListener = object : UpdateOnScrollRecyclerView.UpdateOnScrollListener {
        override fun onUpdateInvoked(pageNumber: Int) {
            requestCustomers(pageNumber)
        }
    }

    /**
     * Row 0 is always the select-all checkbox; row n shows customers[n - 1] with flag
     * selectState[n - 1].
     */
    inner class CustomersAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        val VIEW_TYPE_SELECT_ALL = 0
        val VIEW_TYPE_CUSTOMER = 1

        private val viewTypes: ArrayList<Int> = arrayListOf()

        /**
         * Called after each page and notifies a full data change rather than inserted rows.
         */
        fun confViewTypes() {
            viewTypes.clear()
            viewTypes.add(VIEW_TYPE_SELECT_ALL)
            customers.forEach { viewTypes.add(VIEW_TYPE_CUSTOMER) }
            notifyDataSetChanged()
        }

        override fun getItemViewType(position: Int): Int {
            return viewTypes[position]
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == VIEW_TYPE_SELECT_ALL) {
                val view = LayoutInflater.from(this@SelectCustomersForMessageBlastActivity).inflate(R.layout.view_custom_checkbox, null, false) as CustomCheckBox
                view.setText(R.string.select_all)
                // Checking or unchecking select-all switches the mode and overwrites every loaded
                // flag; unchecking with 20 of 50 loaded leaves 0 receivers and disables send.
                view.setOnCheckedChangeListener { _, isChecked ->
                    selectAllChecked = isChecked
                    shouldSelectAll = isChecked

                    selectState.forEachIndexed { index, _ ->
                        selectState[index] = selectAllChecked
                    }

                    updateSaveButton()
                    notifyDataSetChanged()
                }
                SelectAllViewHolder(view)
            } else {
                val view = CustomerSelectableItemView(this@SelectCustomersForMessageBlastActivity)
                view.setListener(object : CustomerSelectableItemView.OnClickListener {
                    // position is the customer index given to assign, not the adapter row, so it
                    // indexes selectState directly.
                    override fun onChecked(position: Int, isChecked: Boolean) {
                        selectState[position] = isChecked
                        // Unchecking one customer in select-all mode only clears the checkbox
                        // look; shouldSelectAll stays true, so that customer is sent as an
                        // exclusion. Rechecking it when no flag is false restores the checkbox. In
                        // selection mode the row switches back to select-all only once every
                        // customer is loaded and checked: 20 of 50 checked stays an inclusion list
                        // of 20.
                        if (selectAllChecked) {
                            if (!isChecked) {
                                selectAllChecked = false
                            }
                        } else if (isChecked && !selectState.contains(false) && (shouldSelectAll || selectState.size >= customersCount)) {
                            selectAllChecked = true
                            shouldSelectAll = true
                        }
                        updateSaveButton()
                        // Refreshes only row 0 so the select-all checkbox and its selected look
                        // follow the new state.
                        notifyItemChanged(0)
                    }

                    override fun onCustomerDetailsClicked(position: Int) {
                        navigateTo(CustomerDetailsActivity.EntryDataObject(customers[position].id))
                    }
                })
                CustomerViewHolder(view)
            }
        }

        override fun getItemCount(): Int {
            return viewTypes.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The select-all row looks selected whenever at least one customer would receive the
            // blast.
            if (holder is SelectAllViewHolder) {
                (holder.itemView as CustomCheckBox).setCheckedWithoutNotify(selectAllChecked)
                (holder.itemView as CustomCheckBox).isSelected = receiversCounter > 0
            } else if (holder is CustomerViewHolder) {
                // Row 0 is the select-all checkbox, so customer rows are shifted by one
                val viewPosition = position - 1
                val view = holder.itemView as CustomerSelectableItemView
                view.assign(customers[viewPosition], viewPosition, selectState[viewPosition])
            }
        }
    }

    /**
     * Recomputes the recipient lists and receiverCounter from selectState; called after each page
     * and each checkbox change.
     */
    private fun updateSaveButton() {
        selectedCustomers.clear()
        excludedCustomers.clear()

        if (shouldSelectAll) {
            if (selectState.contains(false)) {
                selectState.forEachIndexed { index, isChecked ->
                    if (!isChecked) excludedCustomers.add(customers[index].id)
                }
                // Customers not yet loaded count as included: with 50 matching, 20 loaded and 2
                // unchecked, receivers is 48 and two ids are excluded.
                receiversCounter = customersCount - excludedCustomers.size
            } else {
                receiversCounter = customersCount
            }
        } else {
            // In selection mode only loaded, checked customers can be sent, so the count is the
            // size of that list.
            if (selectState.contains(true)) {
                selectState.forEachIndexed { index, isChecked ->
                    if (isChecked) selectedCustomers.add(customers[index].id)
                }
                receiversCounter = selectedCustomers.size
            } else {
                receiversCounter = 0
            }
        }

        // Send stays disabled at zero receivers; the label's plural form uses the same count, and
        // its wording depends on templateId.
        binding.send.isEnabled = receiversCounter != 0
        if (templateId != null) {
            binding.send.text = resources.getQuantityString(R.plurals.plural_send_message_to_x_clients, receiversCounter, receiversCounter)
        } else {
            binding.send.text = resources.getQuantityString(R.plurals.plural_create_message_to_x_clients, receiversCounter, receiversCounter)
        }
    }

    /**
     * The private constructor means instances come only from the three create factories, each
     * filling one source and nulling the other two.
     */
    class EntryDataObject private constructor(
        val templateId: Int?,
        val group: CustomerGroup?,
        val tag: String?,
        val bookingStart: String?,
        val bookingEnd: String?,
        val services: ArrayList<Int>?,
        val staffers: ArrayList<Int>?,
        val statuses: ArrayList<BookingStatus>?
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.SELECT_CUSTOMERS_FOR_MESSAGE_BLAST) {

        companion object {

            @JvmStatic
            @JvmOverloads
            fun create(
                templateId: Int? = null,
                group: CustomerGroup
            ): EntryDataObject =
                EntryDataObject(
                    templateId = templateId,
                    group = group,
                    tag = null,
                    bookingStart = null,
                    bookingEnd = null,
                    services = null,
                    staffers = null,
                    statuses = null
                )

            @JvmStatic
            @JvmOverloads
            fun create(
                templateId: Int? = null,
                tag: String
            ): EntryDataObject =
                EntryDataObject(
                    templateId = templateId,
                    group = null,
                    tag = tag,
                    bookingStart = null,
                    bookingEnd = null,
                    services = null,
                    staffers = null,
                    statuses = null
                )

            /**
             * Booking-filter source; every filter may be null, and the activity then still sends
             * allClients as true.
             */
            @JvmStatic
            @JvmOverloads
            fun create(
                templateId: Int? = null,
                bookingStart: String?,
                bookingEnd: String?,
                services: ArrayList<Int>?,
                staffers: ArrayList<Int>?,
                statuses: ArrayList<BookingStatus>?
            ): EntryDataObject =
                EntryDataObject(
                    templateId = templateId,
                    group = null,
                    tag = null,
                    bookingStart = bookingStart,
                    bookingEnd = bookingEnd,
                    services = services,
                    staffers = staffers,
                    statuses = statuses
                )
        }
    }

    /**
     * messageBlastRecipients is null when the user backs out, and is set only when send is pressed
     * with a template.
     */
    class ExitDataObject @JvmOverloads constructor(
        val messageBlastRecipients: MessageBlastRecipients? = null
    ) : BaseExitDataObject()
}
