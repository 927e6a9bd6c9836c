/*
 * Loads a business's customers page by page from one of three server queries (by group, by tag, or
 * by booking filters), lists them under a select-all row, and builds a MessageBlastRecipients
 * describing who should get a message. onCreateWithData copies the entry data, wires the views,
 * then requests page 1. Each response appends to customers and to the parallel selectState list,
 * rebuilds the adapter's view types and recomputes the recipient count in updateSaveButton.
 * Selection has two modes: with shouldSelectAll, unchecked loaded customers become exclusions from
 * the server total; without it, only checked customers are listed. Send either opens the message
 * blast screen or, when a templateId was given, returns the recipients as this screen's result.
 */
package net.quamera.business.activities.customers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseControllerActivity
import net.quamera.business.databinding.ActivitySelectCustomersForMessageBlastBinding
import net.quamera.business.lib.connection.request.business.customers.GetBusinessCustomersRequest
import net.quamera.business.lib.connection.response.business.customers.GetBusinessCustomersResponse
import net.quamera.business.lib.data.business.appointment.BookingStatus
import net.quamera.business.lib.data.business.blast.MessageBlastRecipients
import net.quamera.business.lib.data.business.customers.CustomerCompacted
import net.quamera.business.lib.data.business.customers.CustomerGroup
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.business.utils.analytics.AnalyticsConstants.CustomerDetailsEntrySource
import net.quamera.business.utils.analytics.AnalyticsConstants.SelectCustomersForMessageBlastEntrySource
import net.quamera.business.utils.analytics.features.blast.BusinessMessageBlastsEventSource
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.views.CustomCheckBox
import net.quamera.business.views.CustomerSelectableItemView
import net.quamera.business.views.UpdateOnScrollRecyclerView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.StringUtils

class SelectCustomersForMessageBlastActivity :
    BaseControllerActivity<SelectCustomersForMessageBlastActivity.EntryDataObject>() {

    private val adapter = CustomersAdapter()
    private lateinit var binding: ActivitySelectCustomersForMessageBlastBinding
    /**
     * Grows with every loaded page; entry i matches selectState[i] and adapter position i + 1.
     */
    internal val customers = ArrayList<CustomerCompacted>()
    /**
     * Server-side total taken from the first page response; it can exceed customers.size while
     * pages remain unloaded.
     */
    private var customersCount: Int = 0
    /**
     * Drives only the checkbox display, while shouldSelectAll decides the counting mode; they
     * differ after one customer is unchecked in select-all mode, where the box clears but unloaded
     * customers still count as included.
     */
    internal var selectAllChecked = true
    internal var shouldSelectAll = true
    /**
     * New pages append shouldSelectAll as the initial state, so in select-all mode freshly loaded
     * rows arrive checked.
     */
    internal val selectState = ArrayList<Boolean>()
    private var receiversCounter: Int = 0
    /**
     * Rebuilt from scratch by updateSaveButton; at most one of excludedCustomers and
     * selectedCustomers is non-empty at a time, matching the current mode.
     */
    private var excludedCustomers = arrayListOf<Int>()
    private var selectedCustomers = arrayListOf<Int>()
    private var group: CustomerGroup? = null
    internal lateinit var entrySource: AnalyticsConstants.SelectCustomersForMessageBlastEntrySource
    private var templateId: Int? = null
    private var tag: String? = null
    private var bookingStart: String? = null
    private var bookingEnd: String? = null
    /**
     * The booking filters stay null unless the screen was opened with neither a group nor a tag,
     * see initData.
     */
    private var staffers: ArrayList<Int>? = null
    private var services: ArrayList<Int>? = null
    private var statuses: ArrayList<BookingStatus>? = null

    /**
     * Cancels with an ExitDataObject carrying no recipients and without applyResultOk.
     */
    override fun backPressed() {
        reportEvent("cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    /**
     * Order matters: binding must exist before confViews, and the adapter must be attached before
     * requestCustomers fills it.
     */
    override fun onCreateWithData(data: EntryDataObject) {
        binding = DataBindingUtils.inflateActivity(this, R.layout.activity_select_customers_for_message_blast)
        setContentView(binding.root)
        initData(data)
        confViews()
        requestCustomers(1)
    }

    private fun initData(data: EntryDataObject) {
        group = data.group
        tag = data.tag
        entrySource = data.entrySource
        // Booking filters are copied only for the booking search; for group or tag screens they
        // stay null, so the recipients built on send carry no booking filters.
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
            reportEvent("proceed_clicked", numberOfCustomersChoosing = receiversCounter)
            // The third argument is 1 only for the booking-filter search and 0 for group or tag;
            // both id lists are passed and updateSaveButton keeps one of them empty.
            val searchParams = MessageBlastRecipients(
                group?.name,
                tag,
                if (group == null && tag == null) 1 else 0,
                bookingStart,
                bookingEnd,
                staffers,
                services,
                statuses,
                selectedCustomers,
                excludedCustomers
            )
            // Copied into a local so the null check smart-casts; the property itself is a mutable
            // var.
            val templateId = templateId
            if (templateId == null) {
                NavigationUtilsOld.MessageBlastGroup.startActivity(
                    this,
                    "one_time_message",
                    "one_time_message",
                    searchParams,
                    BusinessMessageBlastsEventSource.CLIENTS_GROUPS
                )
            } else {
                // With a template the recipients go back to the caller as an OK result instead of
                // opening the blast screen.
                finishWithResult(ExitDataObject(searchParams).applyResultOk())
            }
        }
        binding.header.setListener {
            backPressed()
        }
    }

    /**
     * Page numbers start at FIRST_PAGE; only the first page resets the list's paging state, while
     * customers and selectState keep growing with every page.
     */
    private fun requestCustomers(page: Int) {
        showProgressDialog()
        if (page == FIRST_PAGE) {
            binding.customers.resetState()
        }

        val request = QuameraApplication.getRetrofit().create(GetBusinessCustomersRequest::class.java)
        // Endpoint choice: a group wins over a tag, and a tag over the booking filters; note the
        // tag endpoint takes the tag before PAGE_SIZE.
        val call = group?.let {
            request.getFromGroup(QuameraApplication.getBusinessId(), page, PAGE_SIZE, it.name)
        }  ?: tag?.let {
            request.getCustomersWithTag(QuameraApplication.getBusinessId(), page, it, PAGE_SIZE)
        } ?: request.getCustomersByBooking(
            QuameraApplication.getBusinessId(), page, PAGE_SIZE,
            bookingStart,
            bookingEnd,
            staffers,
            services,
            statuses
        )

        QuameraApplication.getConnectionHandlerAsync().addRequest(call) { response: BaseResponse? ->
            runOnUiThread {
                hideProgressDialog()
                // A null response only dismisses the progress dialog; nothing is added or shown.
                if (response != null) {
                    if (response.hasException()) {
                        UiUtils.showToastFromException(this, response)
                    } else {
                        val castResponse = response as GetBusinessCustomersResponse
                        castResponse.customers?.let {
                            customers.addAll(it)
                        }
                        // One state per new customer keeps selectState the same length as
                        // customers, which updateSaveButton and onBindViewHolder index in step.
                        castResponse.customers?.forEach { _ ->
                            selectState.add(shouldSelectAll)
                        }
                        adapter.confViewTypes()
                        if (page == FIRST_PAGE) {
                            // Total and header are set once from the first page; the header
                            // prefers the tag, then the group label, each followed by the count in
                            // brackets, else the search-results string with the count.
                            customersCount = castResponse.count

                            binding.header.setText(
                                tag?.let { s ->
                                    StringUtils.format2Values(s, customersCount.toString(), StringUtils.Format2Values.BRACKETS_WITH_SPACE)
                                } ?: group?.let {
                                    StringUtils.format2Values(it.label, customersCount.toString(), StringUtils.Format2Values.BRACKETS_WITH_SPACE)
                                } ?: StringUtils.formatSafe(resources.getString(R.string.customer_search_results_x), customersCount)
                            )


                            reportEvent("view_opened")
                        }

                        // Checks the whole accumulated list, so the empty state appears only when
                        // nothing at all has loaded.
                        if (customers.isEmpty()) {
                            showEmptyState()
                        } else {
                            binding.customers.visibility = View.VISIBLE
                            binding.send.visibility = View.VISIBLE
                            // While paging can still add elements, the list is told how many rows
                            // this page brought; otherwise on-scroll paging is configured with the
                            // value 5, the total count, this page's size and onScrollListener,
                            // which loads the page number it is handed.
                            if (binding.customers.canAddMoreElements()) {
                                castResponse.customers?.let {
                                    binding.customers.notifyItemsLoaded(it.size)
                                }
                            } else {
                                castResponse.customers?.let {
                                    binding.customers.configureOnScrollUpdates(true, 5, customersCount, it.size, onScrollListener)
                                }
                            }
                            updateSaveButton()
                        }
                    }
                }
            }
        }
    }

    private val onScrollListener = UpdateOnScrollRecyclerView.UpdateOnScrollListener { page ->
        requestCustomers(page)
    }

    /**
     * The title differs for an empty group, and the extra description is shown only when the
     * screen is not a group.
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

    /**
     * Example: select-all mode, 50 customers in total, 20 loaded, 2 unchecked gives 2 excluded ids
     * and 48 receivers; explicit mode with 3 checked gives 3 selected ids and 3 receivers.
     */
    internal fun updateSaveButton() {
        selectedCustomers.clear()
        excludedCustomers.clear()

        if (shouldSelectAll) {
            if (selectState.contains(false)) {
                selectState.forEachIndexed { index, selected ->
                    if (!selected) {
                        excludedCustomers.add(customers[index].id)
                    }
                }

                // Customers on unloaded pages count as included, which is why the total rather
                // than the loaded size is used.
                receiversCounter = customersCount - excludedCustomers.size
            } else receiversCounter = customersCount
        } else {
            if (selectState.contains(true)) {
                selectState.forEachIndexed { index, selected ->
                    if (selected) {
                        selectedCustomers.add(customers[index].id)
                    }
                }
                receiversCounter = selectedCustomers.size
            } else {
                receiversCounter = 0
            }
        }
        // Zero receivers disables send; the label uses the "send" plural with a template and the
        // "create" plural otherwise.
        binding.send.isEnabled = receiversCounter != 0
        if (templateId != null) {
            binding.send.setText(
                resources.getQuantityString(
                    R.plurals.plural_send_message_to_x_clients,
                    receiversCounter,
                    receiversCounter
                )
            )
        } else {
            binding.send.setText(
                resources.getQuantityString(
                    R.plurals.plural_create_message_to_x_clients,
                    receiversCounter,
                    receiversCounter
                )
            )
        }
    }

    /**
     * Position 0 is always the select-all row and positions 1..customers.size are customers, so
     * the customer index is the position minus one.
     */
    inner class CustomersAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var VIEW_TYPE_SELECT_ALL = 0
            private set
        val VIEW_TYPE_CUSTOMER = 1
        private val viewTypes = ArrayList<Int>()

        /**
         * Rebuilds every view type after each page and redraws the whole list.
         */
        fun confViewTypes() {
            viewTypes.clear()
            viewTypes.add(VIEW_TYPE_SELECT_ALL)
            customers.forEach { _ ->
                viewTypes.add(VIEW_TYPE_CUSTOMER)
            }
            notifyDataSetChanged()
        }

        override fun getItemViewType(position: Int) = viewTypes[position]

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == VIEW_TYPE_SELECT_ALL) {
                val checkbox = LayoutInflater.from(this@SelectCustomersForMessageBlastActivity)
                    .inflate(R.layout.view_custom_checkbox, null, false)
                (checkbox as CustomCheckBox).let {
                    it.setText(R.string.select_all)
                    // Toggling select-all sets both flags and overwrites every loaded state:
                    // checked means include everyone except later unchecks, unchecked means
                    // include only later checks.
                    it.setOnCheckedChangeListener { _, isChecked ->
                        selectAllChecked = isChecked
                        shouldSelectAll = isChecked

                        selectState.forEachIndexed { index, _ ->
                            selectState[index] = selectAllChecked
                        }
                        updateSaveButton()
                        // Every row is rebound so all customer checkboxes show the overwritten
                        // state.
                        notifyDataSetChanged()
                    }
                }
                return SelectAllViewHolder(checkbox)
            }

            val customerView = CustomerSelectableItemView(this@SelectCustomersForMessageBlastActivity)
            customerView.listener = object : CustomerSelectableItemView.OnClickListener {
                override fun onChecked(position: Int, isChecked: Boolean) {
                    // The position here is the customer index given to assign in onBindViewHolder,
                    // not the adapter position.
                    selectState[position] = isChecked

                    // Unchecking one customer while select-all is on clears only the box;
                    // shouldSelectAll stays true, so that customer becomes an exclusion.
                    if (selectAllChecked) {
                        if (!isChecked) {
                            selectAllChecked = false
                        }
                    } else if (isChecked && !selectState.contains(false) && (shouldSelectAll || selectState.size >= customersCount)) {
                        selectAllChecked = true
                        shouldSelectAll = true
                    }
                    updateSaveButton()
                    // Only row 0 is redrawn so the select-all box and its selected look follow the
                    // new count.
                    notifyItemChanged(0)
                }

                override fun onCustomerDetailsClicked(position: Int) {
                    reportEvent("client_tile_clicked")
                    navigateTo(
                        CustomerDetailsActivity.EntryDataObject(
                            customers[position].id,
                            when (entrySource) {
                                SelectCustomersForMessageBlastEntrySource.CLIENTS -> CustomerDetailsEntrySource.CLIENT_LIST_GROUP
                                SelectCustomersForMessageBlastEntrySource.MESSAGE_BLASTS -> CustomerDetailsEntrySource.MESSAGE_BLASTS
                            }
                        )
                    )
                }
            }
            return CustomerViewHolder(customerView as CustomerSelectableItemView)
        }

        /**
         * One header row plus the loaded customers; 0 until confViewTypes first runs.
         */
        override fun getItemCount() = viewTypes.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is SelectAllViewHolder) {
                (holder.itemView as CustomCheckBox).setCheckedWithoutNotify(selectAllChecked)
                (holder.itemView as CustomCheckBox).setSelected(receiversCounter > 0)
                return
            }
            if (holder is CustomerViewHolder) {
                val customerPosition = position - 1
                (holder.itemView as CustomerSelectableItemView).assign(customers[customerPosition], customerPosition, selectState[customerPosition])
            }
        }
    }

    /**
     * Recipients are null on cancel and set only when returning with a template.
     */
    class ExitDataObject(val messageBlastRecipients: MessageBlastRecipients? = null) :
        BaseExitDataObject()

    /**
     * The constructor is private so callers use the factories, each of which fills exactly one
     * source: a group, a tag, or the booking filters.
     */
    class EntryDataObject private constructor(
        val templateId: Int?,
        val group: CustomerGroup?,
        val tag: String?,
        val bookingStart: String?,
        val bookingEnd: String?,
        val services: ArrayList<Int>?,
        val staffers: ArrayList<Int>?,
        val statuses: ArrayList<BookingStatus>?,
        val entrySource: AnalyticsConstants.SelectCustomersForMessageBlastEntrySource
    ) :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.SELECT_CUSTOMERS_FOR_MESSAGE_BLAST) {
        companion object {

            @JvmStatic
            fun create(
                templateId: Int? = null,
                group: CustomerGroup,
                entrySource: SelectCustomersForMessageBlastEntrySource
            ) = EntryDataObject(templateId, group, null, null, null, null, null,null, entrySource)

            @JvmStatic
            fun create(templateId: Int? = null,
                       tag: String,
                       entrySource: SelectCustomersForMessageBlastEntrySource
            ) = EntryDataObject(templateId, null, tag, null, null, null, null, null, entrySource)

            @JvmStatic
            fun create(
                entrySource: SelectCustomersForMessageBlastEntrySource,
                templateId: Int? = null,
                bookingStart: String?,
                bookingEnd: String?,
                services: ArrayList<Int>?,
                staffers: ArrayList<Int>?,
                statuses: ArrayList<BookingStatus>?
            ) = EntryDataObject(templateId, null, null, bookingStart, bookingEnd, services, staffers, statuses, entrySource)

            /**
             * Overload without a template id for Java callers; delegates with a null templateId.
             */
            @JvmStatic
            fun create(
                tag: String,
                entrySource: SelectCustomersForMessageBlastEntrySource
            ) = create(null, tag, entrySource)

            @JvmStatic
            fun create(
                group: CustomerGroup,
                entrySource: SelectCustomersForMessageBlastEntrySource
            ) = create(null, group, entrySource)

            /**
             * Booking-filter variant without a template id; it delegates with a null templateId
             * and keeps the services-before-staffers order.
             */
            @JvmStatic
            fun create(
                entrySource: SelectCustomersForMessageBlastEntrySource,
                bookingStart: String?,
                bookingEnd: String?,
                services: ArrayList<Int>?,
                staffers: ArrayList<Int>?,
                statuses: ArrayList<BookingStatus>?
            ) = create(entrySource, null, bookingStart, bookingEnd, services, staffers, statuses)
        }
    }

    class CustomerViewHolder(itemView: CustomerSelectableItemView) :
        RecyclerView.ViewHolder(itemView)

    class SelectAllViewHolder(itemView: CustomCheckBox) :
        RecyclerView.ViewHolder(itemView)

    /**
     * The label is the group name, else the tag, else "search_booking", skipping empty strings;
     * customersCount is still 0 if an event fires before the first page arrives.
     */
    private fun reportEvent(eventAction: String, numberOfCustomersChoosing: Int? = null) {
        analyticsResolver.reportBusinessCustomerInfoActionForSelectCustomersForMessageBlast(
            eventAction,
            entrySource,
            group?.name?.takeIf { it.isNotEmpty() } ?: tag?.takeIf { it.isNotEmpty() } ?: "search_booking",
            customersCount,
            numberOfCustomersChoosing
        )
    }

    private companion object {
        /**
         * Pages are numbered from 1, and each request asks for 20 customers.
         */
        const val FIRST_PAGE = 1
        const val PAGE_SIZE = 20
    }
}
