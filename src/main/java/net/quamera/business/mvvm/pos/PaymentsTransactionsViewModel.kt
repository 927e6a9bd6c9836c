/*
 * Loads the business's payment transactions for a date span page by page and turns them into a
 * flat list of adapter items for a list screen. start stores the entry data and asks for page 1.
 * Each successful response adds its rows to paymentsRowsList, then rebuilds adapterItemsList from
 * all rows, with date headers where the day changes and a loading footer while rows remain.
 * Reaching the end of the list calls endOfTransactionListReached, which asks for the next page
 * unless a request is running or every row is already loaded.
 */
package net.quamera.business.mvvm.pos

import androidx.lifecycle.MutableLiveData
import java.util.Date
import net.quamera.business.lib.connection.request.business.pos.TransactionsWithSpanRequest
import net.quamera.business.lib.connection.response.business.pos.TransactionsWithSpanResponse
import net.quamera.business.lib.data.config.Currency
import net.quamera.business.lib.data.payouts.PaymentRowCompacted
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.DateUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.views.FooterLoaderView
import net.quamera.business.views.PosTransactionInfoView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.common.base.viewparams.AdapterItemViewParams
import net.quamera.common.base.viewparams.TextItemViewParams

class PaymentsTransactionsViewModel : BaseViewModel<PaymentsTransactionsViewModel.EntryDataObject>() {

    /**
     * View types tag each adapter item so the list can pick the matching layout: date header,
     * transaction row or loading footer.
     */
    companion object {

        const val VIEW_TYPE_DATE = 0
        const val VIEW_TYPE_CASH_FLOW = 1
        const val VIEW_TYPE_FOOTER = 2
    }

    val headerTitle = MutableLiveData<String>()
    /**
     * Rebuilt from scratch on every response and posted to paymentsRows.
     */
    private val adapterItemsList = mutableListOf<AdapterItemViewParams>()
    val paymentsRows = MutableLiveData<List<AdapterItemViewParams>>()
    /**
     * Rows gathered across all pages loaded so far; the list is cleared only when page 1 arrives.
     */
    private val paymentsRowsList = mutableListOf<PaymentRowCompacted>()

    val transactionsVisibility = MutableLiveData<Boolean>()
    val emptyStateVisibility = MutableLiveData<Boolean>()

    private var dateFrom: Date? = null
    private var dateTill: Date? = null

    /**
     * Total number of transactions reported by the server, used to decide whether more pages
     * remain.
     */
    private var transactionsCount = 0

    /**
     * Set while a page request runs, so endOfTransactionListReached does not start a second,
     * overlapping request.
     */
    private var paymentRowsRequestInProgress = false

    private var currency: Currency? = null

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        currency = cacheResolver.getConfig()?.getDefaultCurrency()

        headerTitle.postValue(data.headerTitle)
        dateFrom = data.dateFrom
        dateTill = data.dateTill
        requestPaymentRows(1)
    }

    private fun requestPaymentRows(page: Int) {
        paymentRowsRequestInProgress = true
        resolve(
            getRequestEndpoint<TransactionsWithSpanRequest>().get(
                businessId = cacheResolver.getBusinessId(),
                page = page,
                perPage = 20,
                fromDate = DateFormatUtils.formatAsString(dateFrom, DateFormatUtils.FORMAT_ONLY_DATE),
                toDate = DateFormatUtils.formatAsString(dateTill, DateFormatUtils.FORMAT_ONLY_DATE)
            ),
            { response: TransactionsWithSpanResponse ->
                paymentRowsRequestInProgress = false
                // A missing count keeps the previous total.
                response.count?.let { transactionsCount = it.toInt() }
                if (page == 1) {
                    paymentsRowsList.clear()
                }
                response.paymentRows?.let { paymentsRowsList.addAll(it) }

                adapterItemsList.clear()
                // The first header uses the date of row 0 itself rather than the next row; with no
                // rows, getOrNull(0) gives a null date source.
                adapterItemsList.add(createTextViewParam(0, false))
                adapterItemsList.addAll(paymentsRowsList.mapIndexed { index, paymentRow ->
                    val adapterItems = mutableListOf<AdapterItemViewParams>(
                        PosTransactionInfoView.Params.createParamsFromPaymentRowCompacted(
                            VIEW_TYPE_CASH_FLOW,
                            paymentRow,
                            shouldHideDivider(paymentRow, index),
                            false,
                            resourcesResolver,
                            localizationHelperResolver,
                            currency
                        )
                    )
                    // A header with the next row's day is placed right after this row when the two
                    // days differ.
                    if (shouldAddDateViewType(paymentRow, index, paymentsRowsList)) {
                        adapterItems.add(createTextViewParam(index))
                    }
                    adapterItems
                }.flatten())
                // The loader footer stays while fewer rows are held than the total, e.g. 20 of 45.
                if (paymentsRowsList.isNotEmpty() && paymentsRowsList.size != transactionsCount.toInt()) {
                    adapterItemsList.add(FooterLoaderView.Params(VIEW_TYPE_FOOTER))
                }
                paymentsRows.postValue(adapterItemsList)
                // Visibility follows the server total, not the size of the built list.
                transactionsVisibility.postValue(transactionsCount > 0)
                emptyStateVisibility.postValue(transactionsCount == 0)

            },
            showProgress = (page == 1),
            onError = {
                paymentRowsRequestInProgress = false
                if (page == 1) {
                    // A failed first page closes the screen; a failed later page only clears the
                    // flag, so reaching the end again retries it.
                    finishWithResult(ExitDataObject())
                }
            }
        )
    }

    fun endOfTransactionListReached() {
        // Pages hold 20 rows, so the next page follows from the rows loaded so far
        if (paymentRowsRequestInProgress.not() && paymentsRowsList.size < transactionsCount)
            // E.g. 40 rows loaded gives page 3.
            requestPaymentRows((paymentsRowsList.size / 20) + 1)
    }

    /**
     * True when the next row was created on a different calendar day than this one; e.g. rows on
     * days A, A, B give true only at index 1. The last loaded row never gets a header after it.
     */
    private fun shouldAddDateViewType(
        paymentRow: PaymentRowCompacted?,
        index: Int,
        rows: List<PaymentRowCompacted>,
    ) =
        if (index == rows.lastIndex) {
            false
        } else {
            DateUtils.isSameDay(
                net.quamera.business.lib.utils.DateFormatUtils.getStringAsCalendarOnlyDate(paymentRow?.created),
                net.quamera.business.lib.utils.DateFormatUtils.getStringAsCalendarOnlyDate(rows[index + 1].created)
            ).not()
        }

    /**
     * Hides the divider under a row that a date header directly follows, except for the row at
     * index transactionsCount - 1.
     */
    private fun shouldHideDivider(paymentRow: PaymentRowCompacted?, index: Int) =
        (index == transactionsCount - 1).not() && shouldAddDateViewType(
            paymentRow,
            index,
            paymentsRowsList
        )


    /**
     * By default the header text takes the created date of the row after index, because headers go
     * after the row that ends a day; with shouldGetNextIndex false it takes the row at index. An
     * index past the end gives a null source date.
     */
    private fun createTextViewParam(
        index: Int,
        shouldGetNextIndex: Boolean = true
    )
    = TextItemViewParams(
        viewType = VIEW_TYPE_DATE,
        text = localizationHelperResolver.formatMediumDate(
            net.quamera.business.lib.utils.DateFormatUtils.getStringAsDate(
                paymentsRowsList.getOrNull((if (shouldGetNextIndex) index + 1 else index))?.created
            )
        )
    )

    class EntryDataObject(
        val headerTitle: String,
        val dateFrom: Date?,
        val dateTill: Date?
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.PAYMENTS_TRANSACTION)

    class ExitDataObject : BaseExitDataObject()
}
