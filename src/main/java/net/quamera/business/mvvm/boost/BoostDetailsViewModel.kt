/*
 * Drives a screen that shows boost revenue and boost clients split into one tab per
 * BoostClientType, filtered by a date range chosen either by calendar month or by billing cycle.
 * start builds the month choices, selects the latest month, creates the tabs and loads the first
 * page. Every load goes through requestBoostDetailsAndUpdateData, which fetches 20 clients of one
 * type and then updates the date label, revenue summary, tab names and that tab's items. Each
 * ClientsPagerTab tracks its own paging flags. Results from the claim, picker and appointment
 * screens trigger a reload that clears all tabs.
 */
package net.quamera.business.mvvm.boost

import android.app.Activity
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import java.io.Serializable
import java.util.Calendar
import java.util.Date
import net.quamera.business.R
import net.quamera.business.activities.customers.CustomerDetailsActivity
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.lib.connection.request.business.billing.BillingCyclesRequest
import net.quamera.business.lib.connection.request.business.boost.BoostDetailsRequest
import net.quamera.business.lib.connection.response.business.boost.BoostDetailsResponse
import net.quamera.business.lib.data.business.billing.BillingCycle
import net.quamera.business.lib.data.business.boost.BoostClient
import net.quamera.business.lib.data.business.boost.BoostClientStatus
import net.quamera.business.lib.data.business.boost.BoostClientType
import net.quamera.business.lib.utils.DoubleUtils
import net.quamera.business.mvvm.TwoOptionsPickerViewModel
import net.quamera.business.mvvm.appointment.AppointmentDetailsViewModel
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.PickerParams
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.utils.BoostUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.business.views.ValuePickerView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class BoostDetailsViewModel :
    BaseViewModel<BoostDetailsViewModel.EntryDataObject>() {

    val dateText = MutableLiveData<String>()
    /**
     * Formatted revenue and total revenue, posted only when a currency is cached.
     */
    val summaryTexts = MutableLiveData<Pair<String?, String?>>()
    val clientsPagerVisibility = MutableLiveData<Boolean>()
    val clientsPagerTabs = MutableLiveData<List<ClientsPagerTab>>()
    val selectedClientsTab = MutableLiveData<Int>()
    /**
     * Carries the pair (tab position, row position) of a swiped row, so the view can restore it
     * after the claim screen returns.
     */
    val resetItemEvent = MutableLiveData<Event<Pair<Int, Int>>>()

    /**
     * Recomputed after every successful load by comparing the response's total revenue with
     * initialTotalRevenue, and reported when the user goes back.
     */
    private var totalRevenueChanged: Boolean = false
    private var initialTotalRevenue: Double? = null
    private var landingPageUrl: String? = null
    /**
     * Index of the row swiped to open the claim screen; handleBoostClaimResult clears it.
     */
    private var swipedItemPosition: Int? = null

    /**
     * Assigned in start before any other method reads it. The list is in ascending month order.
     */
    private lateinit var dateMonthPickerValues: List<ValuePickerView.ValuePickerData>
    /**
     * Null means the billing cycles have not been fetched yet. An empty list means they were
     * fetched but none exist, which switches dateClicked to the month-only picker.
     */
    private var dateBillingCyclePickerValues: List<ValuePickerView.ValuePickerData>? = null
    /**
     * Starts as the latest month and changes only when a load succeeds, so a failed load keeps the
     * previous range and label.
     */
    private lateinit var selectedDateRange: DateRange

    /**
     * Dispatches results from screens opened with navigateTo; any other result type is ignored.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is BoostClaimViewModel.ExitDataObject -> handleBoostClaimResult(
                isResultOk = data.isResultOk(),
                goToHelp = data.goToHelp,
            )
            is TwoOptionsPickerViewModel.ExitDataObject -> handleTwoOptionsPickerResult(data)
            is AppointmentDetailsViewModel.ExitDataObject -> handleAppointmentResult(
                isResultOk = data.isResultOk(),
            )
        }
    }

    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver
    ) {
        // 199 is the request code dateClicked gives the single-list month picker.
        when (requestCode) {
            199 -> handleDatePickerResult(
                resultCode = resultCode,
                result = result,
                legacyResultResolver = legacyResultResolver,
            )
        }
    }

    override fun backPressed() {
        // The result is OK only if a load returned a total revenue that differs from the value
        // passed in at entry.
        finishWithResult(ExitDataObject().applyResult(resultOk = totalRevenueChanged))
    }

    override fun start(data: EntryDataObject) {
        initialTotalRevenue = data.totalRevenue
        landingPageUrl = data.landingPageUrl
        createMonthDatePickerValues(firstBookingDate = data.firstBookingDate)
        // The month list always has at least one entry, so last() picks the latest month.
        selectedDateRange = dateMonthPickerValues.last().value as DateRange
        clientsPagerTabs.value = BoostClientType.entries.map { type -> ClientsPagerTab(type) }
        selectedClientsTab.value = 0
        // The client tabs are hidden when no first booking date is known.
        clientsPagerVisibility.value = data.firstBookingDate != null
        // A failed first load closes the screen, because there is no earlier data to fall back on.
        requestBoostDetailsAndUpdateData(finishOnError = true)
    }

    /**
     * Fetches the billing cycles only on the first click and then calls itself again to open the
     * right picker.
     */
    fun dateClicked() {
        val dateBillingCyclePickerValues = this.dateBillingCyclePickerValues
        if (dateBillingCyclePickerValues == null) {
            val request = getRequestEndpoint(BillingCyclesRequest::class.java)
                .get(cacheResolver.getBusinessId())

            resolve(request, { response ->
                createBillingCycleDatePickerValues(billingCycles = response.billingCycles)
                // On this second call the else branch runs, because
                // createBillingCycleDatePickerValues never leaves the field null.
                dateClicked()
            })
        } else {
            // With no billing cycles, a plain month picker opens. Its result comes back through
            // legacyBeBackWithData with code 199.
            if (dateBillingCyclePickerValues.isEmpty()) {
                goToPickerEvent.postValue(
                    Event(
                        PickerParams(
                            requestCode = 199,
                            title = resourcesResolver.getString(R.string.select_month),
                            choices = dateMonthPickerValues,
                            selectedObject = selectedDateRange,
                        )
                    )
                )
            } else {
                // Each option preselects the current range if the range came from that option's
                // picker, and otherwise preselects that option's last entry. The option shown as
                // selected comes from the range's pickerIndex.
                navigateTo(
                    TwoOptionsPickerViewModel.EntryDataObject(
                        title = resourcesResolver.getString(R.string.boost_date_range),
                        secondOptionInput = TwoOptionsPickerViewModel.OptionInput(
                            title = resourcesResolver.getString(R.string.month),
                            pickerChoices = dateMonthPickerValues,
                            pickerSelectedObject = selectedDateRange.takeIf { it.pickerIndex == DateRange.PICKER_INDEX_MONTH }
                                ?: dateMonthPickerValues.last().value as Serializable,
                        ),
                        firstOptionInput = TwoOptionsPickerViewModel.OptionInput(
                            title = resourcesResolver.getString(R.string.boost_date_range_billing_cycle),
                            pickerChoices = dateBillingCyclePickerValues,
                            pickerSelectedObject = selectedDateRange.takeIf { it.pickerIndex == DateRange.PICKER_INDEX_BILLING_CYCLE }
                                ?: dateBillingCyclePickerValues.last().value as Serializable,
                        ),
                        selectedOptionIndex = selectedDateRange.pickerIndex,
                    )
                )
            }
        }
    }

    /**
     * Selecting the tab that is already selected does nothing. A tab is loaded only when its items
     * are null.
     */
    fun clientsTabSelected(tabPosition: Int) {
        selectedClientsTab.value?.let { value ->
            if (value != tabPosition) {
                selectedClientsTab.postValue(tabPosition)
                // Items are null both before a tab's first load and after clearItems, so a tab
                // emptied by a reload is fetched again when the user visits it.
                if (clientsPagerTabs.value?.get(tabPosition)?.items == null) {
                    requestBoostDetailsAndUpdateData(tabPosition)
                }
            }
        }
    }

    /**
     * Opens customer details for the tapped row of the selected tab. A missing tab, row or card id
     * does nothing.
     */
    fun clientClicked(position: Int) {
        clientsPagerTabs.value?.getOrNull(selectedClientsTab.value ?: -1)?.items
            ?.getOrNull(position)?.client?.clientCardId?.let { customerId ->
                navigateTo(
                    CustomerDetailsActivity.EntryDataObject(
                        customerId = customerId,
                        entrySource = AnalyticsConstants.CustomerDetailsEntrySource.BOOST_DETAILS,
                    )
                )
            }
    }

    /**
     * Only rows whose client status is FIRST_VISIT can be swiped. The position is kept so the row
     * can be reset once the claim screen returns.
     */
    fun clientSwiped(position: Int) {
        clientsPagerTabs.value?.getOrNull(selectedClientsTab.value ?: -1)?.items
            ?.getOrNull(position)?.let { item ->
                if (!item.notToSwipe) {
                    swipedItemPosition = position
                    goToClaimWithSwipedItem()
                }
            }
    }

    fun endOfCurrentlySelectedListReached() {
        clientsPagerTabs.value?.getOrNull(selectedClientsTab.value ?: -1)?.endOfListReached()
    }

    /**
     * Creates one entry per calendar month, each covering the first to the last day of that month.
     * For example, a first booking in November of one year and today in February of the next give
     * November, December, January and February.
     */
    private fun createMonthDatePickerValues(firstBookingDate: Date?) {
        // Months run from the earlier to the later of the first booking date and today.
        val actualDate = localizationHelperResolver.getCalendarInstance()
        val (startDate, endDate) = if (firstBookingDate == null) {
            (actualDate.clone() as Calendar)
        } else {
            Calendar.getInstance().apply { time = firstBookingDate }
        }.let { prospectiveStartDate ->
            if (prospectiveStartDate.time.after(actualDate.time)) {
                actualDate to prospectiveStartDate
            } else {
                prospectiveStartDate to actualDate
            }
        }

        val values = mutableListOf<ValuePickerView.ValuePickerData>()
        // Compares only year and month, so the day of the month never affects the count. The loop
        // runs at least once because startDate is never after endDate.
        while (endDate.get(Calendar.YEAR) > startDate.get(Calendar.YEAR)
            || (endDate.get(Calendar.YEAR) == startDate.get(Calendar.YEAR)
                    && endDate.get(Calendar.MONTH) >= startDate.get(Calendar.MONTH))
        ) {
            val startOfMonth = (startDate.clone() as Calendar)

            // Upper-cases the first character of the formatted month name.
            val monthName = localizationHelperResolver.formatFullMonthAndYear(startOfMonth.time)
                .let { month -> month[0].uppercaseChar() + month.substring(1) }

            val startDateApiString = DateFormatUtils.formatAsString(
                startOfMonth.apply {
                    set(Calendar.DATE, 1)
                },
                DateFormatUtils.FORMAT_ONLY_DATE
            ).orEmpty()

            // Going to day 1, then forward one month, then back one day gives the month's last
            // day, for example the 29th of February in a leap year. Setting day 1 first stops a
            // 31st from rolling into the wrong month.
            val endDateApiString = DateFormatUtils.formatAsString(
                startOfMonth.apply {
                    set(Calendar.DATE, 1)
                    add(Calendar.MONTH, 1)
                    add(Calendar.DATE, -1)
                },
                DateFormatUtils.FORMAT_ONLY_DATE
            ).orEmpty()

            values += ValuePickerView.ValuePickerData(
                monthName,
                DateRange(
                    pickerIndex = DateRange.PICKER_INDEX_MONTH,
                    startDateApiString = startDateApiString,
                    endDateApiString = endDateApiString,
                    label = monthName,
                )
            )

            // The add may clamp the day, for example the 31st becomes the 28th, but the comparison
            // above reads only year and month.
            startDate.add(Calendar.MONTH, 1)
        }
        dateMonthPickerValues = values
    }

    /**
     * Labels use each cycle's index before reversing, so the first cycle in the response gets the
     * current-cycle label and ends up last in the list, where dateClicked takes its default. A
     * null list becomes an empty list, which marks the cycles as fetched.
     */
    private fun createBillingCycleDatePickerValues(billingCycles: List<BillingCycle>?) {
        dateBillingCyclePickerValues = billingCycles?.mapIndexed { index, cycle ->
            val cycleDateLabel = getBillingCycleLabel(index, cycle)

            ValuePickerView.ValuePickerData(
                cycleDateLabel,
                DateRange(
                    pickerIndex = DateRange.PICKER_INDEX_BILLING_CYCLE,
                    startDateApiString = cycle.startDate.orEmpty(),
                    endDateApiString = cycle.endDate.orEmpty(),
                    label = cycleDateLabel,
                )
            )
        }?.reversed() ?: listOf()
    }

    /**
     * Index 0 uses the current-cycle template and index 1 the previous-cycle template. Any other
     * cycle shows only its medium-format dates without the year.
     */
    private fun getBillingCycleLabel(index: Int, billingCycle: BillingCycle): String {
        val formattedStartAndEndDates = localizationHelperResolver.formatMediumDates(
            start = billingCycle.getStartAsDate(),
            end = billingCycle.getEndAsDate(),
            skipYear = true,
        )
        return when (index) {
            0 -> {
                resourcesResolver.getString(R.string.boost_date_range_billing_cycle_current_template)
                    .let { template -> StringUtils.formatSafe(template, formattedStartAndEndDates) }
            }

            1 -> {
                resourcesResolver.getString(R.string.boost_date_range_billing_cycle_previous_template)
                    .let { template -> StringUtils.formatSafe(template, formattedStartAndEndDates) }
            }

            else -> formattedStartAndEndDates
        }
    }

    /**
     * By default it loads page 1 of the selected tab for the selected range. Each request asks for
     * 20 clients of a single client type.
     */
    private fun requestBoostDetailsAndUpdateData(
        tabPosition: Int = selectedClientsTab.value ?: 0,
        dateRange: DateRange = selectedDateRange,
        page: Int = 1,
        clearAllItems: Boolean = false,
        finishOnError: Boolean = false,
    ) {
        val request = getRequestEndpoint(BoostDetailsRequest::class.java)
            .get(
                businessId = cacheResolver.getBusinessId(),
                clientType = clientsPagerTabs.value?.getOrNull(tabPosition)?.type
                    ?: BoostClientType.entries.first(),
                fromDate = dateRange.startDateApiString,
                toDate = dateRange.endDateApiString,
                page = page,
                limit = 20,
            )

        resolve(
            request, { response ->
                clientsPagerTabs.value?.let { tabs ->
                    if (page == 1 || tabs[tabPosition].isDuringNextPageRequest()) {
                        // Clears every tab so that a new date range leaves no stale lists. The
                        // other tabs are fetched again when the user selects them.
                        if (clearAllItems) {
                            tabs.forEach { tab -> tab.clearItems() }
                        }

                        // The range is stored only here, so a range picked by the user takes
                        // effect only after its data arrives.
                        selectedDateRange = dateRange
                        dateText.postValue(selectedDateRange.label)

                        totalRevenueChanged = !DoubleUtils.areDoublesEqual(
                            initialTotalRevenue,
                            response.totalRevenue,
                        )

                        cacheResolver.getCurrency()?.let { currency ->
                            summaryTexts.postValue(
                                currency.parseDouble(response.revenue, false) to
                                    currency.parseDouble(response.totalRevenue, false)
                            )
                        }

                        // All tab names get their counts from this one response, even though only
                        // one tab's items were fetched.
                        tabs.forEach { tab -> tab.updateTabName(response) }
                        // Adds this page to the tab's existing items. After a clear, or on a tab's
                        // first load, the list starts empty.
                        tabs[tabPosition].updateItems(
                            boostClientList = response.clients,
                            totalCount = response.count,
                        )

                        // Posts the same list instance again so observers see the changes made to
                        // the tabs.
                        clientsPagerTabs.postValue(tabs)
                    }
                }
            },
            showProgress = page == 1,
            onFailure = {
                if (finishOnError) {
                    // Only the initial load closes the screen on failure. Paging and reload
                    // failures leave the current state as it is.
                    finishWithResult(ExitDataObject())
                }
            },
        )
    }

    /**
     * Asks the view to restore the swiped row, then clears the stored position even when there was
     * nothing to post.
     */
    private fun resetSwipedItem() {
        selectedClientsTab.value?.let { tabPosition ->
            swipedItemPosition?.let { position ->
                resetItemEvent.postValue(Event(Pair(tabPosition, position)))
            }
        }
        swipedItemPosition = null
    }

    /**
     * Opens the claim screen for the client in the swiped row of the selected tab.
     */
    private fun goToClaimWithSwipedItem() {
        clientsPagerTabs.value?.getOrNull(selectedClientsTab.value ?: -1)?.items
            ?.getOrNull(swipedItemPosition ?: -1)?.client?.let {
                navigateTo(BoostClaimViewModel.EntryDataObject(boostClient = it))
            }
    }

    /**
     * The swiped row is always reset. On success, all tabs are reloaded, and the help page opens
     * only when asked for and the landing page URL is not empty.
     */
    private fun handleBoostClaimResult(isResultOk: Boolean, goToHelp: Boolean) {
        resetSwipedItem()
        if (isResultOk) {
            requestBoostDetailsAndUpdateData(clearAllItems = true)
            if (goToHelp) {
                StringUtils.letNotEmpty(landingPageUrl) { url ->
                    navigateTo(
                        WebViewActivity.EntryDataObject.createForUrl(url = url)
                    )
                }
            }
        }
    }

    /**
     * Reloads all tabs with the range chosen in the two-option picker.
     */
    private fun handleTwoOptionsPickerResult(
        data: TwoOptionsPickerViewModel.ExitDataObject
    ) {
        if (data.isResultOk()) {
            requestBoostDetailsAndUpdateData(
                dateRange = data.selectedObject as DateRange,
                clearAllItems = true
            )
        }
    }

    private fun handleDatePickerResult(
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver
    ) {
        if (resultCode == Activity.RESULT_OK) {
            // The picker returns the chosen DateRange under the "selected_object" key.
            val dateRange = legacyResultResolver.getSerializable(result, "selected_object") as DateRange
            requestBoostDetailsAndUpdateData(dateRange = dateRange, clearAllItems = true)
        }
    }

    /**
     * A successful appointment result reloads all tabs, since the counts and revenue may have
     * changed.
     */
    private fun handleAppointmentResult(isResultOk: Boolean) {
        if (isResultOk) {
            requestBoostDetailsAndUpdateData(clearAllItems = true)
        }
    }

    /**
     * totalRevenue is the baseline that later loads are compared against to decide the exit
     * result.
     */
    class EntryDataObject(
        val totalRevenue: Double,
        val firstBookingDate: Date?,
        val landingPageUrl: String?
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.BOOST_DETAILS)

    class ExitDataObject : BaseExitDataObject()

    /**
     * Serializable so it can pass into the pickers and come back as their result. pickerIndex
     * records which picker produced it.
     */
    data class DateRange(
        val pickerIndex: Int,
        val startDateApiString: String,
        val endDateApiString: String,
        val label: String,
    ) : Serializable {
        companion object {
            const val PICKER_INDEX_MONTH = 0
            const val PICKER_INDEX_BILLING_CYCLE = 1
        }
    }

    enum class ClientsPagerTabListState {
        SHOWN,
        NO_RESULTS,
    }

    /**
     * Holds one client type's list, its load state and its paging counters. It is an inner class
     * so it can reach the resolvers and start requests.
     */
    inner class ClientsPagerTab(val type: BoostClientType) {
        /**
         * Shows a count of 0 until the first response updates it.
         */
        var tabName: String = getTabName()
            private set

        val listHeaderLayoutId: Int?
        val listSwipeLeftViewResId: Int?
        val noResultsParams: Pair<String, String?>

        var listState: ClientsPagerTabListState? = null
            private set

        var items: MutableList<ClientsPagerTabListItem>? = null
            private set

        private var itemsTotalCount: Int = 0
        private var requestNextItemsTriggered = false

        /**
         * NEW tabs get a list header, a swipe-to-claim view and an empty-state description.
         * RETURNING tabs get only a header. CLAIMED tabs get neither.
         */
        init {
            when (type) {
                BoostClientType.NEW -> {
                    listHeaderLayoutId = R.layout.view_boost_details_item_header_new
                    listSwipeLeftViewResId = R.layout.view_boost_details_item_swiped_claim
                    noResultsParams = Pair(
                        resourcesResolver.getString(R.string.boost_details_empty_new_title),
                        resourcesResolver.getString(R.string.boost_details_empty_new_description),
                    )
                }

                BoostClientType.RETURNING -> {
                    listHeaderLayoutId = R.layout.view_boost_details_item_header_returning
                    listSwipeLeftViewResId = null
                    noResultsParams = Pair(
                        resourcesResolver.getString(R.string.boost_details_empty_returning_title),
                        null
                    )
                }

                BoostClientType.CLAIMED -> {
                    listHeaderLayoutId = null
                    listSwipeLeftViewResId = null
                    noResultsParams = Pair(
                        resourcesResolver.getString(R.string.boost_details_empty_claimed_title),
                        null
                    )
                }
            }
        }

        fun updateTabName(boostDetailsResponse: BoostDetailsResponse? = null) {
            tabName = getTabName(boostDetailsResponse = boostDetailsResponse)
        }

        /**
         * Creates the list if it is null and appends the new rows. It clears the pending-page flag
         * and stores the total count, where null counts as 0 and so stops paging. An empty list
         * gives the NO_RESULTS state.
         */
        fun updateItems(boostClientList: List<BoostClient>?, totalCount: Int?) {
            (items ?: mutableListOf()).apply {
                boostClientList?.let { clients ->
                    addAll(clients.map { client -> ClientsPagerTabListItem(client) })
                }
            }.let { items = it }

            requestNextItemsTriggered = false
            itemsTotalCount = totalCount ?: 0
            items?.let { items ->
                listState = if (items.isEmpty()) {
                    ClientsPagerTabListState.NO_RESULTS
                } else {
                    ClientsPagerTabListState.SHOWN
                }
            }
        }

        /**
         * Returns the tab to its never-loaded state, which makes clientsTabSelected fetch it
         * again.
         */
        fun clearItems() {
            listState = null
            items = null
            requestNextItemsTriggered = false
            itemsTotalCount = 0
        }

        /**
         * The next page number is worked out from the number of loaded items. For example, 40
         * loaded items out of 45 request page 40/20+1 = 3. The flag blocks a second request until
         * a response arrives.
         */
        fun endOfListReached() {
            items?.let { items ->
                if (!requestNextItemsTriggered && items.size < itemsTotalCount) {
                    requestNextItemsTriggered = true
                    requestBoostDetailsAndUpdateData(page = (items.size / 20) + 1)
                }
            }
        }

        fun isDuringNextPageRequest(): Boolean {
            return requestNextItemsTriggered
        }

        /**
         * Formats the translated type name together with its count from the response, shown in
         * brackets. Without a response the count is 0.
         */
        private fun getTabName(
            boostDetailsResponse: BoostDetailsResponse? = null
        ): String {
            return resourcesResolver.translateEnum(type).let { tabNameWoCount ->
                StringUtils.format2Values(
                    tabNameWoCount,
                    when (type) {
                        BoostClientType.NEW -> boostDetailsResponse?.clientsNewCount ?: 0
                        BoostClientType.RETURNING -> boostDetailsResponse?.clientsReturningCount
                            ?: 0

                        BoostClientType.CLAIMED -> boostDetailsResponse?.clientsClaimedCount ?: 0
                    }.toString(),
                    StringUtils.Format2Values.BRACKETS_WITH_SPACE
                )
            }
        }
    }

    /**
     * Works out a row's texts, badge and status label once, when the row is created.
     */
    inner class ClientsPagerTabListItem(val client: BoostClient) {
        val nameText: String = client.getClientName().orEmpty()
        val photoUrl: String? = client.getClientPhotoUrl()
        val notToSwipe = client.status != BoostClientStatus.FIRST_VISIT
        val secondText: String
        val thirdText: String?

        @DrawableRes
        val badgeId: Int?

        @StringRes
        val rightTextId: Int?

        init {
            BoostUtils.getBoostClientDescriptionTexts(
                client = client,
                resourcesResolver = resourcesResolver,
                cacheResolver = cacheResolver,
                localizationHelperResolver = localizationHelperResolver,
            ).let { texts ->
                secondText = texts.first
                thirdText = texts.second
            }
            // Claimed-type statuses get a status text on the right and no badge. Other statuses
            // get a badge and no text. A status not matched in its branch gets neither.
            BoostUtils.isClientStatusClaimed(client.status).let { isClaimed ->
                if (isClaimed) {
                    rightTextId = when (client.status) {
                        BoostClientStatus.CLAIMED -> R.string.boost_client_status_claimed
                        BoostClientStatus.CLAIM_PENDING -> R.string.pending
                        BoostClientStatus.CLAIM_DENIED -> R.string.boost_client_status_claim_declined
                        BoostClientStatus.CLAIM_OVERDUE -> R.string.boost_client_status_claim_overdue
                        else -> null
                    }
                    badgeId = null
                } else {
                    badgeId = when (client.status) {
                        BoostClientStatus.FIRST_VISIT -> R.drawable.badge_first_visit_big
                        BoostClientStatus.RETURNED -> R.drawable.boost_client_status_returned
                        BoostClientStatus.NO_SHOW -> R.drawable.boost_client_status_no_show
                        BoostClientStatus.NO_SHOW_OVERDUE -> R.drawable.boost_client_status_no_show_overdue
                        else -> null
                    }
                    rightTextId = null
                }
            }
        }
    }
}
