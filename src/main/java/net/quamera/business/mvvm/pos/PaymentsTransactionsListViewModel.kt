/*
 * Loads and shows POS transaction summaries grouped by day, by month or for a custom date range,
 * and turns each summary tile into list rows for the screen. start reads the certification flag
 * and currency, then requests the first page. Picking a scope with onSelectedOptionChange either
 * requests at once or, for the custom scope, waits until both dates come back from the date picker
 * through beBackWithData. Each response fills tilesList, which is mapped into paramsList and
 * posted to items. Scrolling to the end loads further pages. Returning from the fiscal receipts
 * screen refreshes only the tile covering today.
 */
package net.quamera.business.mvvm.pos

import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.frenchcertification.FrenchCertificationRequest
import net.quamera.business.lib.connection.request.business.pos.TransactionSummaryScope
import net.quamera.business.lib.connection.request.business.pos.TransactionsSummaryWithSpanRequest
import net.quamera.business.lib.connection.response.business.pos.TransactionsSummaryWithSpanResponse
import net.quamera.business.lib.data.business.pos.TransactionSummaryTile
import net.quamera.business.lib.data.config.Currency
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.frenchcertification.PaymentsFiscalReceiptsViewModel
import net.quamera.business.mvvm.stats.DatePickerViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.views.FooterLoaderView
import net.quamera.business.views.pos.PosRegisterSummaryItemView
import net.quamera.business.views.pos.PosTransactionsSummaryByDateView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.common.base.utils.ListUtils.letNotEmpty
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.viewparams.AdapterItemViewParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import retrofit2.Call
import java.util.Calendar
import java.util.Date

class PaymentsTransactionsListViewModel : BaseViewModel<PaymentsTransactionsListViewModel.EntryDataObject>() {

    /**
     * Read once in start; it picks the request endpoint, the screen opened from a tile and whether
     * the month tab is hidden.
     */
    private var frenchCertificationEnabled = false
    /**
     * Drives both the request fields and how each tile's header and total label are formatted;
     * starts as DAY, so start loads daily summaries.
     */
    private var pickedScope = TransactionSummaryScope.DAY
    /**
     * Rebuilt from tilesList on every response, plus an optional footer loader row; this same list
     * instance is what gets posted to items.
     */
    private val paramsList: MutableList<AdapterItemViewParams> = mutableListOf()

    val items = MutableLiveData<List<AdapterItemViewParams>>()

    val emptyStateVisibility = MutableLiveData<Boolean>()
    val emptyStateText = MutableLiveData<Int>()
    val transactionsVisibility = MutableLiveData<Boolean>()
    val fromDateText = MutableLiveData<String>()
    val toDateText = MutableLiveData<String>()
    val datePickerVisibility = MutableLiveData<Boolean>()
    val selectedButtonEnabled = MutableLiveData<Boolean>()
    val hideMonthTab = MutableLiveData<Boolean>()

    /**
     * Holds only real summary tiles, so a position here lines up with the summary rows in
     * paramsList, which come first.
     */
    internal val tilesList: MutableList<TransactionSummaryTile> = mutableListOf()
    /**
     * Total number of summaries reported by the server; compared with tilesList.size to decide
     * whether more pages exist and whether the footer loader is shown.
     */
    private var summariesCount = 0
    /**
     * Tells reloadOrAddFirstTile whether the newest tile already covers today, so it is replaced
     * instead of a second tile being prepended.
     */
    internal var firstTileContainsToday = false

    private var currency: Currency? = null

    /**
     * The date picker result does not say which date it was opened for, so this flag, set just
     * before navigating, routes the returned day.
     */
    private var pickerStartedForFromDate = false
    private var selectedDateFrom: Calendar? = null
    private var selectedDateTo: Calendar? = null
    /**
     * Set for the whole life of a request so endOfTransactionListReached cannot start overlapping
     * page loads.
     */
    private var paymentsTransactionRequestInProgress = false

    override fun beBackWithData(data: CommonExitDataObject) {
        super.beBackWithData(data)
        if (data is DatePickerViewModel.ExitDataObject) {
            if (data.isResultOk()) {
                // The returned day goes to the from or to field according to which picker button
                // was pressed last.
                if (pickerStartedForFromDate) {
                    selectedDateFrom = data.selectedDay
                    fromDateText.postValue(
                        localizationHelperResolver.formatMediumDate(
                            selectedDateFrom?.time
                        )
                    )
                } else {
                    selectedDateTo = data.selectedDay
                    toDateText.postValue(
                        localizationHelperResolver.formatMediumDate(
                            selectedDateTo?.time
                        )
                    )
                }
                // The select button stays disabled until both ends of the custom range are chosen.
                shouldEnableSelectButton()
            }
        }
        // After the fiscal receipts screen finishes successfully, today's figures may have
        // changed. So the newest tile is refetched in DAY scope, and in CUSTOM scope only when the
        // range touches today. MONTH scope is left as is.
        if (data is PaymentsFiscalReceiptsViewModel.ExitDataObject &&
            data.isResultOk()) {
            if (shouldUpdateCustomSummaryTile() || pickedScope == TransactionSummaryScope.DAY) {
                reloadOrAddFirstTile()
            }
        }
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        frenchCertificationEnabled = cacheResolver.getFlag("french_certification_enabled")
        currency = cacheResolver.getCurrency()
        // The month tab is hidden exactly when French certification is on.
        hideMonthTab.postValue(frenchCertificationEnabled)
        requestTransactionsListByScope()
    }

    /**
     * DAY and MONTH request immediately. CUSTOM only reveals the date picker; its request waits
     * for onSelectDateButtonClicked. List and empty state are hidden in all cases until a response
     * sets them again.
     */
    fun onSelectedOptionChange(option: Int) {
        when (option) {
            OPTION_DAY_SCOPE -> {
                pickedScope = TransactionSummaryScope.DAY
                requestTransactionsListByScope()
            }
            OPTION_MONTH_SCOPE -> {
                pickedScope = TransactionSummaryScope.MONTH
                requestTransactionsListByScope()
            }
            OPTION_CUSTOM_SCOPE -> {
                pickedScope = TransactionSummaryScope.CUSTOM
            }
        }
        datePickerVisibility.postValue(pickedScope == TransactionSummaryScope.CUSTOM)
        transactionsVisibility.postValue(false)
        emptyStateVisibility.postValue(false)
    }

    fun onSelectDateButtonClicked() {
        requestTransactionsListByScope()
    }

    fun onFromDateClicked() {
        pickerStartedForFromDate = true
        // With no from date chosen yet, the picker opens on the to date, or on today if neither is
        // set.
        navigateTo(DatePickerViewModel.EntryDataObject(
            headerTitle = resourcesResolver.getString(R.string.from),
            selectedDay = selectedDateFrom,
            initialDayWhenNull = selectedDateTo ?: localizationHelperResolver.getCalendarInstance()
        ))
    }

    fun onListClicked(position: Int) {
        // Tiles come before any footer row in paramsList, so the adapter position indexes
        // tilesList directly; the header title is the same text shown on the tile.
        val tile = tilesList[position]
        navigateTo(
            if (frenchCertificationEnabled) {
                PaymentsFiscalReceiptsViewModel.EntryDataObject(
                    headerTitle = getSpanFormattedBasedOnScope(tile),
                    dateFrom = tile.dateFromAsDate,
                    dateTill = tile.dateTillAsDate
                )
            } else {
                PaymentsTransactionsViewModel.EntryDataObject(
                    headerTitle = getSpanFormattedBasedOnScope(tile),
                    dateFrom = tile.dateFromAsDate,
                    dateTill = tile.dateTillAsDate
                )
            }
        )
    }

    fun onToDateClicked() {
        pickerStartedForFromDate = false
        // The chosen from date is also passed so the picker can start from it.
        navigateTo(
            DatePickerViewModel.EntryDataObject(
                headerTitle = resourcesResolver.getString(R.string.to),
                selectedDay = selectedDateTo,
                initialSelectedDayForDirty = selectedDateFrom,
                initialDayWhenNull = localizationHelperResolver.getCalendarInstance()
            )
        )
    }

    fun endOfTransactionListReached() {
        // The three guards skip a page while a load runs, once every summary is loaded, and before
        // the first page has produced any tile.
        if (paymentsTransactionRequestInProgress || tilesList.size >= summariesCount || tilesList.size == 0) return
        // Page numbers follow the default page size of 20: with 40 tiles loaded, 40 / 20 + 1
        // requests page 3.
        requestTransactionsListByScope(tilesList.size / 20 + 1)
    }

    private fun shouldEnableSelectButton() {
        selectedButtonEnabled.postValue(selectedDateFrom != null && selectedDateTo != null)
    }

    private fun requestTransactionsListByScope(desiredPage: Int = 1) {
        paymentsTransactionRequestInProgress = true
        // The progress indicator shows only for page 1. A failed first page closes the screen
        // through backPressed, while a failed later page only clears the in-progress flag so
        // scrolling can retry.
        resolve(
            request = getRequestBasedOnPickedScope(page = desiredPage),
            onSuccess = { response ->
                paymentsTransactionRequestInProgress = false
                response.count?.let {
                    summariesCount = it
                }
                if (desiredPage == 1) {
                    // Page 1 replaces what was shown, while later pages append to tilesList.
                    tilesList.clear()
                    paramsList.clear()
                }
                response.tiles?.let { tilesList.addAll(it) }
                tilesList.firstOrNull()?.let {
                    // Recomputed after every load from the newest tile, which sits first in the
                    // list.
                    firstTileContainsToday =
                        dateRangeContainsToday(it.dateFromAsDate, it.dateTillAsDate)
                }
                paramsList.clear()
                paramsList.addAll(tilesList.map { PosTransactionsSummaryByDateView.Params(
                    TRANSACTION_SUMMARY_VIEW,
                    getSpanFormattedBasedOnScope(it),
                    createPosRegisterSummaryItemParamsList(it)
                )})
                // Show a loader at the end while more summaries are available
                if (tilesList.isNotEmpty() && tilesList.size != summariesCount) {
                    // For example, with 40 of 45 summaries loaded the loader row is added; at 45
                    // of 45 it is not.
                    paramsList.add(FooterLoaderView.Params(FOOTER_LOADER_VIEW))
                }
                items.postValue(paramsList)
                if (pickedScope == TransactionSummaryScope.CUSTOM) {
                    // In CUSTOM scope emptiness is judged from the first tile's payment types; if
                    // that tile or its payment types are null, visibility is left unchanged.
                    val tilePaymentTypes = tilesList.firstOrNull()?.paymentTypes
                    tilePaymentTypes?.let {
                        emptyStateVisibility.postValue(it.isEmpty())
                        emptyStateText.postValue(R.string.payments_transactions_empty_state_in_period)
                        transactionsVisibility.postValue(it.isNotEmpty())
                    }
                } else {
                    // For DAY and MONTH, emptiness follows the server's total count, not the
                    // number of tiles loaded.
                    emptyStateVisibility.postValue(summariesCount == 0)
                    emptyStateText.postValue(R.string.payments_dashboard_transactions_empty_state)
                    transactionsVisibility.postValue(summariesCount > 0)
                }
            },
            showProgress = desiredPage == 1,
            onError = {
                paymentsTransactionRequestInProgress = false
                if (desiredPage == 1) backPressed()
            }
        )
    }

    /**
     * Only the endpoints are tested: true when the start date is today, or when the end date is
     * today or null, an open end counting as today.
     */
    private fun dateRangeContainsToday(dateFrom: Date?, dateTill: Date?): Boolean =
        dateContainsToday(dateFrom) || dateContainsToday(date = dateTill, treatNullAsToday = true)

    private fun dateContainsToday(date: Date?, treatNullAsToday: Boolean = false): Boolean =
        date?.let {
            // The Date is put into a calendar from the localization helper so isToday compares it
            // in that helper's calendar; a null date yields treatNullAsToday.
            localizationHelperResolver.getCalendarInstance().apply { time = date }.let { calendar ->
                localizationHelperResolver.isToday(calendar)
            }
        } ?: treatNullAsToday

    /**
     * Requests page 1 with one item per page, which is the newest tile alone. An empty response
     * leaves the tiles untouched. The rows are rebuilt without a footer loader and the visibility
     * flags are not changed.
     */
    private fun reloadOrAddFirstTile() {
        paymentsTransactionRequestInProgress = true
        resolve(
            request = getRequestBasedOnPickedScope(1, 1),
            onSuccess = { response ->
                paymentsTransactionRequestInProgress = false
                response.tiles?.let { tiles ->
                    tiles.letNotEmpty {
                        // Replace the current first tile if it already covers today, otherwise prepend
                        if (firstTileContainsToday) {
                            tilesList.removeAt(0)
                        }
                        tilesList.add(0, it.first())
                        // After either branch the first tile is the freshly fetched one, which is
                        // taken to cover today.
                        firstTileContainsToday = true
                    }
                }
                response.count?.let {
                    summariesCount = it
                }
                paramsList.clear()
                paramsList.addAll(tilesList.map { PosTransactionsSummaryByDateView.Params(
                        TRANSACTION_SUMMARY_VIEW,
                        getSpanFormattedBasedOnScope(it),
                        createPosRegisterSummaryItemParamsList(it)
                )})
                items.postValue(paramsList)
            }
        )
    }

    /**
     * DAY parses the span as a plain date and MONTH parses it as year and month, each reformatted
     * for the locale. CUSTOM ignores span and joins the from and till dates with a spaced dash.
     */
    private fun getSpanFormattedBasedOnScope(transactionSummaryTile: TransactionSummaryTile): String =
        when (pickedScope) {
            TransactionSummaryScope.DAY -> {
                localizationHelperResolver.formatMediumDate(
                    DateFormatUtils.formatAsDate(transactionSummaryTile.span, DateFormatUtils.FORMAT_ONLY_DATE)
                )
            }
            TransactionSummaryScope.MONTH -> {
                localizationHelperResolver.formatFullMonthAndYear(DateFormatUtils.formatAsDate(transactionSummaryTile.span, DateFormatUtils.FORMAT_YEAR_AND_MONTH))
            }
            else -> {
                StringUtils.format2Values(
                    localizationHelperResolver.formatMediumDate(transactionSummaryTile.dateFromAsDate),
                    localizationHelperResolver.formatMediumDate(transactionSummaryTile.dateTillAsDate),
                    StringUtils.Format2Values.DASH_WITH_SPACES
                )
            }
        }

    private fun getRequestBasedOnPickedScope(page: Int, perPage: Int = 20): Call<TransactionsSummaryWithSpanResponse> {
        var pageField: Int? = null
        var perPageField: Int? = null
        var dateFromField: String? = null
        var dateTillField: String? = null
        // CUSTOM sends only the chosen dates with null paging, while DAY and MONTH send only
        // paging with null dates. An unselected date is sent as null.
        if (pickedScope == TransactionSummaryScope.CUSTOM) {
            dateFromField = selectedDateFrom?.let { DateFormatUtils.formatAsString(it, DateFormatUtils.FORMAT_ONLY_DATE) }
            dateTillField = selectedDateTo?.let { DateFormatUtils.formatAsString(it, DateFormatUtils.FORMAT_ONLY_DATE) }
        } else {
            pageField = page
            perPageField = perPage
        }
        // Both endpoints take the same business id, scope, paging and date arguments; only the
        // service interface differs.
        return if (frenchCertificationEnabled) {
            val frenchCertRequest = getRequestEndpoint(FrenchCertificationRequest::class.java)
            frenchCertRequest.getTransactionsSummaryWithSpan(
                cacheResolver.getBusinessId(),
                pickedScope, pageField, perPageField, dateFromField, dateTillField
            )
        } else {
            val transactionsSummaryWithSpanRequest =
                getRequestEndpoint(TransactionsSummaryWithSpanRequest::class.java)
            transactionsSummaryWithSpanRequest.get(
                cacheResolver.getBusinessId(),
                pickedScope, pageField, perPageField, dateFromField, dateTillField
            )
        }
    }

    /**
     * Produces one row per payment type with its parsed total, followed by a total row for the
     * whole tile. Amounts are null when no currency was cached.
     */
    private fun createPosRegisterSummaryItemParamsList(it: TransactionSummaryTile): java.util.ArrayList<PosRegisterSummaryItemView.Params> {
        val formattedDate = getSpanFormattedBasedOnScope(it)
        val summaryParamsList = arrayListOf<PosRegisterSummaryItemView.Params>().apply {
            it.paymentTypes?.let { paymentTypes ->
                addAll(paymentTypes.map {
                    PosRegisterSummaryItemView.Params.createDefaultViewParams(
                        it.label,
                        currency?.parseDouble(it.total)
                    )
                })
            }
        }
        summaryParamsList.add(
            PosRegisterSummaryItemView.Params.createParamsForTotal(
                with(PosRegisterSummaryItemView.Params.Companion) {
                    // The total label embeds the formatted day or month for those scopes; CUSTOM
                    // uses a plain total label because the range is already in the header.
                    when (pickedScope) {
                        TransactionSummaryScope.DAY -> {
                            val text =
                                resourcesResolver.getString(R.string.pos_transaction_total_with_day)
                            StringUtils.formatSafe(text, formattedDate)
                        }
                        TransactionSummaryScope.MONTH -> {
                            val text =
                                resourcesResolver.getString(R.string.pos_transaction_total_month)
                            StringUtils.formatSafe(text, formattedDate)
                        }
                        else -> {
                            resourcesResolver.getString(R.string.total)
                        }
                    }
                },
                currency?.parseDouble(it.total)
            )
        )
        return summaryParamsList
    }

    /**
     * True only in CUSTOM scope with a range whose start or end is today, as tested by
     * dateRangeContainsToday.
     */
    private fun shouldUpdateCustomSummaryTile() =
        pickedScope == TransactionSummaryScope.CUSTOM && dateRangeContainsToday(
            selectedDateFrom?.time,
            selectedDateTo?.time
        )

    /**
     * Carries no data; it only ties this screen to its start parameters.
     */
    class EntryDataObject(): BaseEntryDataObject(NavigationUtils.ActivityStartParams.PAYMENTS_TRANSACTIONS_LIST)

    class ExitDataObject(): BaseExitDataObject()

    /**
     * View type ids tell the adapter summary rows from the footer loader. The option values are
     * the indices that onSelectedOptionChange receives from the scope selector.
     */
    companion object {
        const val TRANSACTION_SUMMARY_VIEW = 0
        const val FOOTER_LOADER_VIEW = 1
        const val OPTION_DAY_SCOPE = 0
        const val OPTION_MONTH_SCOPE = 1
        const val OPTION_CUSTOM_SCOPE = 2
    }

}
