/*
 * Loads a paged list of payment transaction summaries for the chosen scope: by day, by month, or
 * for a custom date range. It then exposes the rows and the visibility flags as LiveData for a
 * screen to observe. Scope changes, the select-date button and reaching the end of the list all go
 * through requestTransactionsListByScope. That method builds its call with
 * getRequestBasedOnPickedScope and rebuilds paramsList from tilesList on success. A successful
 * return from the fiscal receipts screen instead calls reloadOrAddFirstTile, which refreshes only
 * the head tile. Both request paths share paymentsTransactionRequestInProgress, which keeps paging
 * from starting while a call is in flight.
 */
package net.quamera.business.mvvm.payments

import androidx.lifecycle.MutableLiveData
import java.util.Calendar
import java.util.Date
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
import net.quamera.common.base.utils.ListUtils
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.viewparams.AdapterItemViewParams
import retrofit2.Call

class PaymentsTransactionsListViewModel : BaseViewModel<PaymentsTransactionsListViewModel.EntryDataObject>() {

    companion object {
        /**
         * Option values expected by onSelectedOptionChange; any other value leaves the scope
         * unchanged but still hides the list and the empty state.
         */
        const val OPTION_DAY_SCOPE = 0
        const val OPTION_MONTH_SCOPE = 1
        const val OPTION_CUSTOM_SCOPE = 2

        /**
         * View type ids passed into the row params: summary rows use 0, the trailing loader footer
         * uses 1.
         */
        const val TRANSACTION_SUMMARY_VIEW = 0
        const val FOOTER_LOADER_VIEW = 1
    }

    /**
     * The picker returns only a date, so beBackWithData reads this flag to decide whether the
     * result sets the from date or the to date.
     */
    private var pickerStartedForFromDate: Boolean = false
    private var selectedDateFrom: Calendar? = null
    private var selectedDateTo: Calendar? = null

    private var pickedScope: TransactionSummaryScope = TransactionSummaryScope.DAY
    private var paymentsTransactionRequestInProgress: Boolean = false
    /**
     * Total tile count reported by the server; compared with tilesList.size to decide whether more
     * pages exist and whether the loader footer is shown.
     */
    private var summariesCount: Int = 0
    private var paramsList = mutableListOf<AdapterItemViewParams>()
    internal var tilesList = mutableListOf<TransactionSummaryTile>()
    /**
     * Tells reloadOrAddFirstTile whether the head tile already covers today, and so must be
     * replaced rather than pushed down by a new tile.
     */
    internal var firstTileContainsToday = false

    val items = MutableLiveData<List<AdapterItemViewParams>>()
    val emptyStateVisibility = MutableLiveData<Boolean>()
    val emptyStateText = MutableLiveData<Int>()
    val transactionsVisibility = MutableLiveData<Boolean>()
    val fromDateText = MutableLiveData<String>()
    val toDateText = MutableLiveData<String>()
    val datePickerVisibility = MutableLiveData<Boolean>()
    val selectedButtonEnabled = MutableLiveData<Boolean>()
    val hideMonthTab = MutableLiveData<Boolean>()

    private var currency: Currency? = null

    private var frenchCertificationEnabled: Boolean = false

    override fun beBackWithData(data: BaseExitDataObject) {
        super.beBackWithData(data)

        if (data is DatePickerViewModel.ExitDataObject) {
            if (data.isResultOk) {
                if (pickerStartedForFromDate) {
                    selectedDateFrom = data.selectedDay
                    fromDateText.postValue(
                        localizationHelperResolver.formatMediumDate(selectedDateFrom?.time)
                    )
                } else {
                    selectedDateTo = data.selectedDay
                    toDateText.postValue(
                        localizationHelperResolver.formatMediumDate(selectedDateTo?.time)
                    )
                }
                // The select button becomes enabled only once both ends of the custom range are
                // set.
                shouldEnableSelectButton()
            }
        }

        if (data is PaymentsFiscalReceiptsViewModel.ExitDataObject) {
            // Refreshes only when the visible list can hold today's activity: in day scope, or in
            // a custom range that touches today. Month scope is never refreshed here.
            if (data.isResultOk && (shouldUpdateCustomSummaryTile() || pickedScope == TransactionSummaryScope.DAY)) {
                reloadOrAddFirstTile()
            }
        }
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        // Read before any request is built, because getRequestBasedOnPickedScope and onListClicked
        // pick the certification endpoint and screen from this flag.
        frenchCertificationEnabled = cacheResolver.getFlag("french_certification_enabled")
        currency = cacheResolver.getCurrency()

        // With the certification flag on, the month tab is hidden.
        hideMonthTab.postValue(frenchCertificationEnabled)

        requestTransactionsListByScope()
    }

    /**
     * Custom scope sends no request here; it waits for dates and the select button. The list and
     * the empty state are hidden until the next response posts them again.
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
        // The from date is capped at the chosen to date, or at the current moment when no to date
        // exists yet.
        navigateTo(
            DatePickerViewModel.EntryDataObject(
                title = resourcesResolver.getString(R.string.from),
                initDate = selectedDateFrom,
                maxRangeDate = selectedDateTo
                    ?: localizationHelperResolver.getCalendarInstance()
            )
        )
    }

    fun onToDateClicked() {
        pickerStartedForFromDate = false
        // The to date is bounded below by the from date, if set, and above by the current moment.
        navigateTo(
            DatePickerViewModel.EntryDataObject(
                title = resourcesResolver.getString(R.string.to),
                initDate = selectedDateTo,
                minRangeDate = selectedDateFrom,
                maxRangeDate = localizationHelperResolver.getCalendarInstance()
            )
        )
    }


    fun onListClicked(position: Int) {
        // The position indexes tilesList directly, because the summary rows in paramsList are
        // built from tilesList in the same order.
        val item = tilesList[position]

        val params = if (frenchCertificationEnabled) {
            PaymentsFiscalReceiptsViewModel.EntryDataObject(
                calendarHeader = getSpanFormattedBasedOnScope(item),
                firstDate = item.dateFromAsDate,
                lastDate = item.dateTillAsDate
            )
        } else {
            PaymentsTransactionsViewModel.EntryDataObject(
                calendarHeader = getSpanFormattedBasedOnScope(item),
                firstDate = item.dateFromAsDate,
                lastDate = item.dateTillAsDate
            )
        }

        navigateTo(params)
    }

    fun endOfTransactionListReached() {
        if (!paymentsTransactionRequestInProgress) {
            // pages hold 20 tiles each
            if (tilesList.size < summariesCount && tilesList.size != 0) {
                // Page number from tiles already held: 40 tiles loaded with 45 in total requests
                // page 40 / 20 + 1 = 3.
                requestTransactionsListByScope(page = (tilesList.size / 20) + 1)
            }
        }
    }

    private fun shouldEnableSelectButton() {
        selectedButtonEnabled.postValue(selectedDateFrom != null && selectedDateTo != null)
    }

    private fun requestTransactionsListByScope(page: Int = 1) {
        // Set before the call and cleared in both callbacks, so endOfTransactionListReached cannot
        // start an overlapping load.
        paymentsTransactionRequestInProgress = true
        resolve(
            request = getRequestBasedOnPickedScope(page),
            onSuccess = { response: TransactionsSummaryWithSpanResponse ->
                paymentsTransactionRequestInProgress = false
                response.count?.let {
                    summariesCount = it.toInt()
                }

                if (page == 1) {
                    // Page 1 means a fresh load for a new scope or range, so earlier tiles are
                    // dropped; later pages append to the existing tiles.
                    tilesList.clear()
                    paramsList.clear()
                }
                response.tiles?.let {
                    tilesList.addAll(it)
                }

                tilesList.firstOrNull()?.let {
                    // This flag is computed from the head of the loaded list, so later pages do
                    // not change it.
                    firstTileContainsToday = dateRangeContainsToday(
                        dateFrom = it.dateFromAsDate,
                        dateTill = it.dateTillAsDate
                    )
                }

                paramsList.clear()
                paramsList.addAll(
                    tilesList.map {
                        // Every row is rebuilt from the full tilesList, which keeps paramsList and
                        // tilesList in the same order for onListClicked.
                        PosTransactionsSummaryByDateView.Params(
                            TRANSACTION_SUMMARY_VIEW,
                            getSpanFormattedBasedOnScope(it),
                            createPosRegisterSummaryItemParamsList(it)
                        )
                    }
                )

                if (tilesList.isNotEmpty() && tilesList.size != summariesCount)
                    paramsList.add(FooterLoaderView.Params(FOOTER_LOADER_VIEW))

                items.postValue(paramsList)

                if (pickedScope == TransactionSummaryScope.CUSTOM) {
                    // In custom scope, the empty state depends on the first tile's payment types.
                    // If there is no tile or its types are null, nothing is posted and the
                    // previous visibilities stay as they were.
                    tilesList.firstOrNull()?.paymentTypes?.let {
                        emptyStateVisibility.postValue(it.isEmpty())
                        emptyStateText.postValue(R.string.payments_transactions_empty_state_in_period)
                        transactionsVisibility.postValue(it.isNotEmpty())
                    }
                } else {
                    // Outside custom scope, the server count alone decides between the empty state
                    // and the list.
                    emptyStateVisibility.postValue(summariesCount == 0)
                    emptyStateText.postValue(R.string.payments_dashboard_transactions_empty_state)
                    transactionsVisibility.postValue(summariesCount > 0)
                }
            },
            showProgress = page == 1,
            onError = {
                paymentsTransactionRequestInProgress = false
                if (page == 1)
                    backPressed()
            }
        )
    }

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.PAYMENTS_TRANSACTIONS_LIST)

    class ExitDataObject : BaseExitDataObject()

    /**
     * A null end date counts as today, as for an open-ended range; a null start date does not
     * count.
     */
    private fun dateRangeContainsToday(dateFrom: Date?, dateTill: Date?): Boolean {
        return dateContainsToday(dateFrom, false) ||
            dateContainsToday(dateTill, true)
    }

    private fun dateContainsToday(date: Date?, treatNullAsToday: Boolean): Boolean {
        return if (date != null) {
            localizationHelperResolver.isToday(
                localizationHelperResolver.getCalendarInstance().also {
                    // Converts the date to a Calendar so isToday can compare it.
                    it.time = date
                })
        } else {
            treatNullAsToday
        }
    }

    /**
     * Fetches only the newest tile, as page 1 with one item per page. In custom scope, paging is
     * dropped and the same date range is resent.
     */
    private fun reloadOrAddFirstTile() {
        paymentsTransactionRequestInProgress = true
        resolve(
            request = getRequestBasedOnPickedScope(
                desiredPage = 1,
                desiredPerPage = 1
            ),
            onSuccess = { response: TransactionsSummaryWithSpanResponse ->
                paymentsTransactionRequestInProgress = false
                // replace the first tile if it covers today, otherwise put the fresh one in front
                response.tiles?.let {
                    ListUtils.letNotEmpty(it) { tiles ->
                        if (firstTileContainsToday) tilesList.removeFirst()
                        tilesList.add(0, tiles.first())
                    }
                }
                response.count?.let {
                    summariesCount = it.toInt()
                }
                firstTileContainsToday = true
                paramsList.clear()
                paramsList.addAll(
                    tilesList.map {
                        PosTransactionsSummaryByDateView.Params(
                            TRANSACTION_SUMMARY_VIEW,
                            getSpanFormattedBasedOnScope(it),
                            createPosRegisterSummaryItemParamsList(it)
                        )
                    }
                )
                items.postValue(paramsList)
            }
        )
    }

    /**
     * Day and month tiles format their span string, parsed as a date or as a year and month.
     * Custom tiles show their from and till dates joined by a spaced dash.
     */
    private fun getSpanFormattedBasedOnScope(transactionSummaryTile: TransactionSummaryTile): String {
        return when (pickedScope) {
            TransactionSummaryScope.DAY -> localizationHelperResolver.formatMediumDate(
                DateFormatUtils.formatAsDate(
                    transactionSummaryTile.span,
                    DateFormatUtils.FORMAT_ONLY_DATE
                )
            )
            TransactionSummaryScope.MONTH -> localizationHelperResolver
                .formatFullMonthAndYear(
                    DateFormatUtils.formatAsDate(
                        transactionSummaryTile.span,
                        DateFormatUtils.FORMAT_YEAR_AND_MONTH
                    )
                )
            else -> StringUtils.format2Values(
                localizationHelperResolver.formatMediumDate(transactionSummaryTile.dateFromAsDate),
                localizationHelperResolver.formatMediumDate(transactionSummaryTile.dateTillAsDate),
                StringUtils.Format2Values.DASH_WITH_SPACES
            )
        }
    }

    /**
     * Custom scope sends the date range with no paging. The other scopes send page and perPage
     * with no dates. The default of 20 matches the page size assumed by
     * endOfTransactionListReached.
     */
    private fun getRequestBasedOnPickedScope(desiredPage: Int, desiredPerPage: Int = 20): Call<TransactionsSummaryWithSpanResponse> {
        val page: Int?
        val perPage: Int?
        val fromDate: String?
        val toDate: String?
        if (pickedScope == TransactionSummaryScope.CUSTOM) {
            page = null
            perPage = null
            // A missing date is sent as null rather than as a formatted string.
            fromDate = selectedDateFrom?.let { DateFormatUtils.formatAsString(it, DateFormatUtils.FORMAT_ONLY_DATE) }
            toDate = selectedDateTo?.let { DateFormatUtils.formatAsString(it, DateFormatUtils.FORMAT_ONLY_DATE) }
        } else {
            page = desiredPage
            perPage = desiredPerPage
            fromDate = null
            toDate = null
        }

        // Both endpoints take the same arguments; the certification flag alone picks which one is
        // called.
        return if (frenchCertificationEnabled) {
            getRequestEndpoint(FrenchCertificationRequest::class.java).getTransactionsSummaryWithSpan(
                cacheResolver.getBusinessId(),
                pickedScope,
                page,
                perPage,
                fromDate,
                toDate
            )
        } else {
            getRequestEndpoint(TransactionsSummaryWithSpanRequest::class.java).get(
                cacheResolver.getBusinessId(),
                pickedScope,
                page,
                perPage,
                fromDate,
                toDate
            )
        }
    }

    /**
     * Builds one row per payment type, in server order, and then a total row as the last entry; a
     * tile with null payment types yields only the total row.
     */
    private fun createPosRegisterSummaryItemParamsList(tile: TransactionSummaryTile): ArrayList<PosRegisterSummaryItemView.Params> {
        val span = getSpanFormattedBasedOnScope(tile)

        val viewsParamsList = ArrayList<PosRegisterSummaryItemView.Params>()
        tile.paymentTypes?.forEach { posPaymentType ->
            viewsParamsList.add(
                PosRegisterSummaryItemView.Params.createDefaultViewParams(
                    posPaymentType.label,
                    currency?.parseDouble(posPaymentType.total)
                )
            )
        }

        // Day and month totals put the formatted span into their label, while a custom range uses
        // a plain total label.
        val totalLabel = when (pickedScope) {
            TransactionSummaryScope.DAY -> StringUtils.formatSafe(
                resourcesResolver.getString(R.string.pos_transaction_total_with_day),
                span
            )
            TransactionSummaryScope.MONTH -> StringUtils.formatSafe(
                resourcesResolver.getString(R.string.pos_transaction_total_month),
                span
            )
            else -> resourcesResolver.getString(R.string.total)
        }

        viewsParamsList.add(
            PosRegisterSummaryItemView.Params.createParamsForTotal(
                totalLabel,
                currency?.parseDouble(tile.total)
            )
        )
        return viewsParamsList
    }

    private fun shouldUpdateCustomSummaryTile(): Boolean {
        // True only in custom scope when the selected range touches today. An unset to date counts
        // as today, while an unset from date does not count.
        if (pickedScope == TransactionSummaryScope.CUSTOM) {
            if (dateRangeContainsToday(
                    selectedDateFrom?.time,
                    selectedDateTo?.time
                )
            ) {
                return true
            }
        }
        return false
    }
}
