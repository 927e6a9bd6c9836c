/*
 * Drives a point-of-sale screen for choosing a voucher of one type to redeem. The user finds
 * active vouchers either by card-number search or by the selected customer, and results load in
 * pages of 20. The constructor, tab switches, customer selection, debounced search changes and
 * end-of-list events all go through requestVouchersList. That method builds the call for the
 * current tab, resolves it and publishes a VoucherListState. The accumulated list, total count,
 * in-progress flag and generation counter are shared across those paths. Results from the voucher
 * details and customer pickers come back through beBackWithData, which may close the screen with
 * an ExitDataObject.
 */
package net.quamera.business.mvvm.pos

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.viewModelScope
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.giftcards.VouchersRequest
import net.quamera.business.lib.connection.response.business.giftcards.VouchersResponse
import net.quamera.business.lib.data.business.giftcards.Voucher
import net.quamera.business.lib.data.business.giftcards.VoucherFilter
import net.quamera.business.lib.data.business.giftcards.VoucherType
import net.quamera.business.lib.data.business.pos.PosPaymentRow
import net.quamera.business.lib.data.business.pos.PosTransaction
import net.quamera.business.lib.data.business.pos.PosTransactionParams
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.customers.SelectCustomerViewModel
import net.quamera.business.mvvm.vouchers.VoucherDetailsViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.views.createForVoucherRedeem
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.emptystate.EmptyStateParams
import net.quamera.common.ui.forms.DropdownParams
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.common.ui.forms.SearchParams
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import retrofit2.Call

class VoucherRedeemViewModel(
    val data: EntryDataObject,
    resolvers: Resolvers
) : BaseViewModel<VoucherRedeemViewModel.EntryDataObject>(resolvers) {

    /**
     * Held as Compose state so snapshotFlow in observeSearchQuery can react to edits; it is only
     * sent to the server while the card tab is selected.
     */
    var searchQuery: String by mutableStateOf("")

    val dropdownParams = MutableStateFlow<DropdownParams?>(null)
    val selectedTabIndex = MutableStateFlow(TAB_INDEX_CARD)

    val voucherListState = MutableStateFlow<VoucherListState>(VoucherListState.Loading)
    val showBottomLoader = MutableStateFlow(false)

    private val voucherType: VoucherType = data.voucherType

    /**
     * Pages received so far, appended in order; its size decides which page onEndOfListReached
     * asks for next.
     */
    private val vouchersList = mutableListOf<Voucher>()
    /**
     * Total reported by the server for the current query; zero switches the screen to the empty
     * state.
     */
    private var vouchersCount = 0
    /**
     * Stops onEndOfListReached from starting another page while any request is still pending.
     */
    private var requestInProgress = false
    /**
     * Each request captures the incremented value; a response whose captured value no longer
     * matches belongs to a superseded query and is ignored.
     */
    private var requestGeneration = 0

    private var customerId: Int?
    private var customerDisplayName: String?

    init {
        // The display name is the full name when it is non-empty, otherwise the phone.
        customerId = data.transaction.customerInfo?.id
        customerDisplayName = data.transaction.customerInfo?.fullName?.takeIf { it.isNotEmpty() }
            ?: data.transaction.customerInfo?.phone
        // The client tab opens when either an id or a name is present; with a name but no id, the
        // first request ends in NoCustomerSelected without a network call.
        if (customerId != null || !customerDisplayName.isNullOrEmpty()) {
            dropdownParams.value = buildDropdownParams(customerDisplayName.orEmpty())
            selectedTabIndex.value = TAB_INDEX_CLIENT
        }
        // The first page is requested before the search observer starts, which is why the observer
        // drops its initial emission.
        requestVouchersList()
        observeSearchQuery()
    }

    /**
     * Rebuilt on every read from the current query; null hides the search field while the client
     * tab is selected.
     */
    val searchParams: SearchParams?
        get() {
            val params = SearchParams(
                searchCancelText = getString(R.string.cancel),
                text = searchQuery,
                hint = getString(R.string.card_number),
                onValueChange = { onSearchQueryChanged(it) }
            )

            return if (selectedTabIndex.value == TAB_INDEX_CARD) {
                params
            } else {
                null
            }
        }

    /**
     * Result types not listed here are ignored, and so are picker results that are not OK, leaving
     * the screen as it is.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is VoucherDetailsViewModel.ExitDataObject.Redeemed -> {
                if (data.isResultOk()) {
                    finishWithResult(ExitDataObject.Redeemed.applyResultOk())
                }
            }

            is VoucherDetailsViewModel.ExitDataObject.RequiresSplitPayment -> {
                if (data.isResultOk()) {
                    finishWithResult(
                        ExitDataObject.RequiresSplitPayment(data.transaction, data.prefilledPaymentRow).applyResultOk()
                    )
                }
            }

            is SelectCustomerViewModel.ExitDataObject.WithCustomer -> {
                // Picking a customer resets the paging state and reloads page 1 for whichever tab
                // is current.
                customerId = data.customer.id
                customerDisplayName = data.customer.getFullName().ifEmpty { null }
                    ?: data.customer.cellPhone
                dropdownParams.value = buildDropdownParams(customerDisplayName.orEmpty())
                vouchersList.clear()
                vouchersCount = 0
                requestVouchersList()
            }
        }
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject.Cancel)
    }

    fun onSearchByCardClicked() = onSearchModeChanged(TAB_INDEX_CARD)

    fun onSearchByClientClicked() = onSearchModeChanged(TAB_INDEX_CLIENT)

    /**
     * The page number assumes full pages of 20; for example, 40 loaded vouchers out of 55 request
     * page 3.
     */
    fun onEndOfListReached() {
        if (!requestInProgress && vouchersList.size < vouchersCount) {
            requestVouchersList(page = (vouchersList.size / 20) + 1)
        }
    }

    fun onCustomerDropdownClicked() {
        navigateTo(SelectCustomerViewModel.EntryDataObject())
    }

    fun onSearchQueryChanged(query: String) {
        searchQuery = query
    }

    /**
     * Waits 300 ms after the last edit; collectLatest cancels a pending collector block when a
     * newer query arrives, and stale network responses are dropped by the generation check.
     */
    @OptIn(FlowPreview::class)
    private fun observeSearchQuery() {
        viewModelScope.launch {
            // The initial value is skipped, the first page is already requested in init
            snapshotFlow { searchQuery }
                .drop(1)
                .debounce(SEARCH_DEBOUNCE)
                .collectLatest {
                    requestVouchersList()
                }
        }
    }

    private fun onSearchModeChanged(tabIndex: Int) {
        // Tapping the tab that is already selected does nothing, so the list is not reloaded.
        if (selectedTabIndex.value == tabIndex) return
        selectedTabIndex.value = tabIndex
        vouchersList.clear()
        vouchersCount = 0

        // The card tab has no customer dropdown and lists all active vouchers of this type,
        // filtered by the query if one is set.
        if (tabIndex == TAB_INDEX_CARD) {
            dropdownParams.value = null
            requestVouchersList()
        } else {
            dropdownParams.value = buildDropdownParams(customerDisplayName.orEmpty())
            // Without a customer id there is nothing to query, so the client tab shows the prompt
            // state instead.
            if (customerId != null) {
                requestVouchersList()
            } else {
                voucherListState.value = VoucherListState.NoCustomerSelected
            }
        }
    }

    private fun buildDropdownParams(text: String) = DropdownParams(
        text = text,
        label = getString(R.string.customer),
        size = FormLayoutParams.Size.Large,
        onClick = { onCustomerDropdownClicked() }
    )

    private fun requestVouchersList(page: Int = 1) {
        // The counter is bumped even when the client tab returns early below, which invalidates
        // any response still in flight.
        val generation = ++requestGeneration
        requestInProgress = true
        // Page 1 relies on resolve's own progress indicator, enabled by showProgress, so the
        // bottom loader is used only for later pages.
        if (page > 1) showBottomLoader.value = true

        val request: Call<VouchersResponse> =
            if (selectedTabIndex.value == TAB_INDEX_CARD) {
                getRequestEndpoint(VouchersRequest::class.java).getVouchers(
                    businessId = getBusinessId(),
                    voucherType = voucherType,
                    filter = VoucherFilter.ACTIVE,
                    page = page,
                    perPage = 20,
                    text = if (searchQuery.isNotEmpty()) searchQuery else null,
                )
            } else {
                // No customer means no call is made; the flag is cleared so later paging is not
                // blocked.
                val userId = customerId ?: run {
                    requestInProgress = false
                    voucherListState.value = VoucherListState.NoCustomerSelected
                    return
                }
                getRequestEndpoint(VouchersRequest::class.java).getVouchersForCustomer(
                    businessId = getBusinessId(),
                    voucherType = voucherType,
                    filter = VoucherFilter.ACTIVE,
                    page = page,
                    perPage = 20,
                    customerId = userId,
                )
            }

        // Both callbacks first drop responses from superseded requests, then clear the in-progress
        // flag and the bottom loader.
        resolve(
            request,
            onSuccess = { response ->
                if (generation != requestGeneration) return@resolve
                requestInProgress = false
                showBottomLoader.value = false
                vouchersCount = response.count
                if (page == 1) {
                    // Page 1 replaces earlier results, for a new query, tab or customer; later
                    // pages are appended.
                    vouchersList.clear()
                }
                vouchersList.addAll(response.vouchers.orEmpty())

                voucherListState.value =
                    if (vouchersCount == 0) {
                        // A non-empty query shows a no-results message; otherwise the
                        // customer-empty header is shown.
                        val hasQuery = searchQuery.isNotEmpty()
                        VoucherListState.Empty(
                            EmptyStateParams(
                                mode = EmptyStateParams.Mode.Medium(
                                    EmptyStateParams.Texts.HeaderAndDescription(
                                        header = getString(
                                            if (hasQuery) R.string.no_results_found else R.string.packages_customer_empty
                                        ),
                                        description = getString(
                                            if (hasQuery) R.string.no_results_found_description else R.string.empty
                                        )
                                    )
                                ),
                                imageType = EmptyStateParams.ImageType.GiftCard
                            )
                        )
                    } else {
                        // Each item opens voucher details with this transaction's id and params;
                        // the details result returns through beBackWithData.
                        VoucherListState.Loaded(
                            vouchersList.map { voucher ->
                                ListingBasicParams.createForVoucherRedeem(
                                    voucher = voucher,
                                    resourcesResolver = resourcesResolver,
                                    onClick = {
                                        navigateTo(
                                            VoucherDetailsViewModel.EntryDataObject(
                                                voucher = voucher,
                                                transactionId = data.transactionId,
                                                transactionParams = data.transactionParams,
                                            )
                                        )
                                    }
                                )
                            }
                        )
                    }
            },
            showProgress = page == 1,
            onError = { _ ->
                if (generation != requestGeneration) return@resolve
                requestInProgress = false
                showBottomLoader.value = false
                if (page == 1 && searchQuery.isEmpty()) {
                    // A failed first page with no search text closes the screen as cancelled,
                    // while failures on later pages or searches keep it open.
                    finishWithResult(ExitDataObject.Cancel)
                }
            }
        )
    }

    /**
     * Passed in when the screen opens; transaction supplies the initial customer and voucherType
     * fixes which vouchers both tabs list.
     */
    class EntryDataObject(
        val transaction: PosTransaction,
        val transactionId: Int?,
        val transactionParams: PosTransactionParams,
        val voucherType: VoucherType,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.VOUCHER_REDEEM)

    /**
     * Cancel comes from back press or a failed initial load, Redeemed from a successful
     * redemption, and RequiresSplitPayment forwards the transaction and prefilled payment row.
     */
    sealed class ExitDataObject : BaseExitDataObject() {
        data object Cancel : ExitDataObject()
        data object Redeemed : ExitDataObject()
        data class RequiresSplitPayment(
            val transaction: PosTransaction,
            val prefilledPaymentRow: PosPaymentRow,
        ) : ExitDataObject()
    }

    /**
     * Loading is the initial state; the other states are set only by requestVouchersList or by a
     * switch to the client tab.
     */
    sealed class VoucherListState {
        data object Loading : VoucherListState()
        data object NoCustomerSelected : VoucherListState()
        data class Empty(val emptyStateParams: EmptyStateParams) : VoucherListState()

        data class Loaded(val voucherItems: List<ListingBasicParams>) : VoucherListState()
    }

    companion object {
        /**
         * Quiet period after the last search edit before a new first-page request is sent.
         */
        val SEARCH_DEBOUNCE = 300.toDuration(DurationUnit.MILLISECONDS)
        private const val TAB_INDEX_CARD = 0
        private const val TAB_INDEX_CLIENT = 1
    }
}
