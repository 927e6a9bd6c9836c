/*
 * Loads fiscal receipts page by page from the certification request endpoint, keeps them in a
 * pagination helper and exposes Compose state for a screen with a days tab and a custom date-range
 * tab. Start requests the first unfiltered page. Date-picker results come back through
 * beBackWithData and fill the from or to date. The select button reloads the list for that range,
 * and scrolling to the end asks the helper for the next page. pickerStartedForFromDate must be set
 * before opening the picker, because the returned date is routed by that flag alone.
 */
package net.quamera.business.mvvm.frenchcertification

import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import java.util.Calendar
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.frenchcertification.FrenchCertificationRequest
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.stats.DatePickerViewModel
import net.quamera.business.utils.FiscalReceiptListPaginationHelper
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.views.compose.frenchcertification.FiscalReceiptListParams
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.DateFormatUtils

class PaymentsFiscalReceiptListViewModel : BaseViewModel<PaymentsFiscalReceiptListViewModel.EntryDataObject>() {

    class EntryDataObject : BaseEntryDataObject(
        NavigationUtils.ActivityStartParams.PAYMENTS_FISCAL_RECEIPTS_LIST
    )

    class ExitDataObject : BaseExitDataObject()

    /**
     * Holds the loaded receipts and the loadingPageInProgress flag. Every rebuild of
     * fiscalReceiptListParams reads both from here.
     */
    val paginationHelper = FiscalReceiptListPaginationHelper()
    var fiscalReceiptListParams: FiscalReceiptListParams
            by mutableStateOf(FiscalReceiptListParams())
    /**
     * Both dates stay null until the picker returns an OK result. Each date is passed to the other
     * picker as its limit: the to date is the upper limit for from, and the from date is the lower
     * limit for to.
     */
    private var selectedDateFrom: Calendar? = null
    private var selectedDateTo: Calendar? = null

    /**
     * @see DatePickerViewModel
     */
    private var pickerStartedForFromDate = false
    var selectedDateFromText: String by mutableStateOf(value = "")
    var selectedDateToText: String by mutableStateOf(value = "")
    var selectedTab: TabSelected by mutableStateOf(value = TabSelected.TAB_DAYS)
    /**
     * Becomes true once either date has been picked and is never reset to false here.
     */
    var selectButtonEnabled by mutableStateOf(value = false)

    /**
     * Set once a date range was applied; from then on switching tabs reloads the list.
     */
    private var filterSet = false

    override fun start(data: EntryDataObject) {
        requestFiscalReceiptList()
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is DatePickerViewModel.ExitDataObject -> {
                // A picker closed without an OK result leaves the dates, texts and button state
                // unchanged.
                if (data.isResultOk()) {
                    if (pickerStartedForFromDate) {
                        selectedDateFrom = data.selectedDay
                        selectedDateFromText = localizationHelperResolver
                            .formatShortDate(selectedDateFrom!!.time)
                    } else {
                        selectedDateTo = data.selectedDay
                        selectedDateToText = localizationHelperResolver
                            .formatShortDate(selectedDateTo!!.time)
                    }
                    selectButtonEnabled = selectedDateFrom != null || selectedDateTo != null
                }
            }
            is FiscalReceiptViewModel.ExitDataObject -> {
                // Nothing happens when no uid comes back. Otherwise page 1 is requested with one
                // item per page, that receipt is inserted on top, and the returned uid is marked
                // cancelled in the helper.
                data.cancelledReceiptUid?.let { receiptUid ->
                    requestFiscalReceiptList(updateOnlyLatestReceipt = true)
                    paginationHelper.setReceiptAsCancelled(receiptUid)
                }
            }
        }
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    fun onDaysClicked() = tabSelected(TabSelected.TAB_DAYS)

    fun onCustomClicked() = tabSelected(TabSelected.TAB_CUSTOM)

    fun onFromDateClicked() {
        pickerStartedForFromDate = true
        navigateTo(DatePickerViewModel.EntryDataObject(
            selectedDay = selectedDateFrom,
            dateUpLimit = selectedDateTo,
            headerTitle = resourcesResolver.getString(R.string.from)
        ))
    }

    fun onToDateClicked() {
        pickerStartedForFromDate = false
        navigateTo(DatePickerViewModel.EntryDataObject(
            selectedDay = selectedDateTo,
            dateDownLimit = selectedDateFrom,
            headerTitle = resourcesResolver.getString(R.string.to)
        ))
    }

    fun onSelectButtonClicked() {
        filterSet = true
        // Setting the flag before the request makes the showLoader copy in
        // requestFiscalReceiptList display the loader.
        paginationHelper.loadingPageInProgress = true
        requestFiscalReceiptList(
            clearResults = true,
            withDate = true
        )
    }

    private fun tabSelected(tabSelected: TabSelected) {
        // Once a range has been applied, changing tabs reloads from scratch. The custom tab sends
        // the dates and the days tab sends none. clearResults is true here because this branch
        // already requires a different tab. Before any range is applied, no request is made: days
        // shows the current list and custom shows empty params.
        if (selectedTab != tabSelected && filterSet) {
            paginationHelper.loadingPageInProgress = true
            requestFiscalReceiptList(
                clearResults = selectedTab != tabSelected,
                withDate = tabSelected == TabSelected.TAB_CUSTOM
            )
        } else if (!filterSet) {
            fiscalReceiptListParams = when (tabSelected) {
                TabSelected.TAB_DAYS -> createFiscalReceiptListParams()
                TabSelected.TAB_CUSTOM -> FiscalReceiptListParams()
            }
        }
        selectedTab = tabSelected
    }

    private fun requestFiscalReceiptList(
        page: Int = 1,
        updateOnlyLatestReceipt: Boolean = false,
        clearResults: Boolean = false,
        withDate: Boolean = false,
    ) {
        // The loader state is published before the asynchronous call, so the UI reflects it while
        // waiting.
        fiscalReceiptListParams = fiscalReceiptListParams.copy(
            showLoader = paginationHelper.loadingPageInProgress
        )
        resolve(
            getRequestEndpoint(
                requestClass = FrenchCertificationRequest::class.java
            ).getFiscalReceipts(
                id = cacheResolver.getBusinessId(),
                perPage = if (updateOnlyLatestReceipt) 1 else 20,
                page = page,
                fromDate = if (withDate) {
                    DateFormatUtils.formatAsString(selectedDateFrom, DateFormatUtils.FORMAT_ONLY_DATE)
                } else {
                    null
                },
                toDate = if (withDate) {
                    DateFormatUtils.formatAsString(selectedDateTo, DateFormatUtils.FORMAT_ONLY_DATE)
                } else {
                    null
                }
            ),
            onSuccess = { fiscalReceiptListResponse ->
                if (updateOnlyLatestReceipt) {
                    // Single-receipt refreshes go to the top of the list instead of through
                    // setReceiptList.
                    paginationHelper.insertOnTop(fiscalReceiptListResponse)
                } else {
                    // clearResults is true after applying a range or after a tab switch with a
                    // filter set. It is false for the start load and for scroll-triggered pages.
                    paginationHelper.setReceiptList(fiscalReceiptListResponse, clearResults)
                }
                fiscalReceiptListParams = createFiscalReceiptListParams()
            },
            onFailure = {
                // A failed refresh of the newest receipt keeps the list already shown.
                if (page == 1 && !updateOnlyLatestReceipt) {
                    // Only a failed first page of a full load closes the screen. Failures on later
                    // pages keep the list and stay on screen.
                    backPressed()
                }
            }
        )
    }

    @VisibleForTesting
    internal fun createFiscalReceiptListParams(): FiscalReceiptListParams =
        FiscalReceiptListParams.create(
            fiscalReceipts = paginationHelper.fiscalReceipts,
            onScrolledToEnd = {
                paginationHelper.handleOnScrolledToEnd {
                    // The helper supplies the page number. withDate repeats the active filter, so
                    // with a range applied on the custom tab, pages 2, 3 and so on carry the same
                    // from and to dates. On the days tab they carry none.
                    requestFiscalReceiptList(
                        page = it,
                        withDate = filterSet && selectedTab == TabSelected.TAB_CUSTOM
                    )
                }
            },
            onItemClicked = { receiptUid ->
                navigateTo(FiscalReceiptViewModel.EntryDataObject(receiptUid))
            },
            showLoader = paginationHelper.loadingPageInProgress,
            localizationHelperResolver = localizationHelperResolver,
            resourcesResolver = resourcesResolver,
            cacheResolver = cacheResolver
        )

    /**
     * Per-tab layout values. Only the custom tab shows the date rows and the select button, and
     * its separator padding is 8 dp against 24 dp on the days tab.
     */
    enum class TabSelected(
        val dateSelectionVisible: Boolean,
        val separatorTopPadding: Dp,
        val selectButtonVisible: Boolean
    ) {
        TAB_DAYS(false, 24.dp, false),
        TAB_CUSTOM(true, 8.dp, true)
    }
}
