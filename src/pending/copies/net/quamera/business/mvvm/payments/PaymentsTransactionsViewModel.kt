/*
 * Shows a paged list of transactions between two dates, grouped under day headers. start reads the
 * date span from the entry data and loads page 1. The view calls endOfTransactionListReached while
 * scrolling, which requests the next page of 20 when no request is running. Each successful
 * response adds to paymentsRowsList and rebuilds the whole adapter list from it, adding a date
 * header wherever two rows in a row fall on different days, and a loading footer while more rows
 * remain.
 */
package net.quamera.business.mvvm.payments

import androidx.lifecycle.MutableLiveData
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
import java.util.Date

/**
 * Presents list of transactions within a given date span.
 */
class PaymentsTransactionsViewModel : BaseViewModel<PaymentsTransactionsViewModel.EntryDataObject>() {

    //REGION VIEW INTERACTIONS/ UI PARAMS
    /**
     * Each view is a different thing, so we'll use a list of ViewParams here (AdapterItemViewParams)
     * Payments list has date header and item with transaction info
     */
    val paymentsRows = MutableLiveData<List<AdapterItemViewParams>>()

    /**
     * Visibility states for payments lists and related items
     */
    val transactionsVisibility = MutableLiveData<Boolean>()

    val emptyStateVisibility = MutableLiveData<Boolean>()

    /**
     * Header info
     */
    val headerTitle = MutableLiveData<String>()
    //endregion

    private val adapterItemsList: MutableList<AdapterItemViewParams> = mutableListOf()
    /**
     * All rows loaded so far across pages, in server order; adapter items are always rebuilt from
     * this list, so it decides both positions and header dates.
     */
    private val paymentsRowsList: MutableList<PaymentRowCompacted> = mutableListOf()
    private var currency: Currency? = null
    /**
     * Set before each request and cleared on both success and error, so scrolling cannot start a
     * second overlapping page load.
     */
    private var paymentRowsRequestInProgress = false
    /**
     * Total transactions reported by the server; it keeps its last value if a response carries no
     * count.
     */
    private var transactionsCount: Int = 0
    private var dateFrom: Date? = null
    private var dateTill: Date? = null

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        currency = cacheResolver.getConfig()?.defaultCurrency
        headerTitle.postValue(data.headerTitle)
        dateFrom = data.dateFrom
        dateTill = data.dateTill
        // Pages are 1-based; only page 1 shows the loading indicator and replaces earlier rows.
        requestPaymentRows(1)
    }

    private fun requestPaymentRows(page: Int) {
        paymentRowsRequestInProgress = true
        resolve(
            request = getRequestEndpoint(TransactionsWithSpanRequest::class.java).get(
                businessId = cacheResolver.getBusinessId(),
                page = page,
                pageSize = 20,
                dateFrom = DateFormatUtils.formatAsString(dateFrom, DateFormatUtils.FORMAT_ONLY_DATE),
                dateTo = DateFormatUtils.formatAsString(dateTill, DateFormatUtils.FORMAT_ONLY_DATE)
            ),
            success = { response: TransactionsWithSpanResponse ->
                paymentRowsRequestInProgress = false
                response.count?.let { transactionsCount = it }

                if (page == 1) {
                    // Only a first-page response resets the loaded rows; later pages add to them.
                    paymentsRowsList.clear()
                }
                paymentsRowsList.addAll(response.paymentRows.orEmpty())
                adapterItemsList.clear()
                adapterItemsList.add(createTextViewParam(0, false))
                adapterItemsList.addAll(
                    paymentsRowsList.flatMapIndexed { index, paymentRow: PaymentRowCompacted? ->
                        listOfNotNull(
                            PosTransactionInfoView.Params.createParamsFromPaymentRowCompacted(
                                viewType = VIEW_TYPE_CASH_FLOW,
                                cashFlow = paymentRow,
                                hideUnderlineInSameDay = shouldHideDivider(paymentRow, index),
                                moreInfoIconEnable = false,
                                resourcesResolver = resourcesResolver,
                                localizationHelperResolver = localizationHelperResolver,
                                currency = currency
                            ),
                            if (shouldAddDateViewType(paymentRow, index, paymentsRowsList)) {
                                // A header placed after the row at index shows the date of row
                                // index + 1, so it opens the next day's group; rows dated Mon,
                                // Mon, Tue give header(Mon), row0, row1, header(Tue), row2.
                                createTextViewParam(index, true)
                            } else null
                        )
                    }
                )
                if (paymentsRowsList.isNotEmpty() && paymentsRowsList.size != transactionsCount) {
                    // The footer stays while fewer rows are loaded than the server total: with 40
                    // of 55 loaded it is shown, with 55 of 55 it is not.
                    adapterItemsList.add(
                        FooterLoaderView.Params(
                            viewType = VIEW_TYPE_FOOTER
                        )
                    )
                }
                paymentsRows.postValue(adapterItemsList)
                transactionsVisibility.postValue(transactionsCount > 0)
                emptyStateVisibility.postValue(transactionsCount == 0)
            },
            showLoading = page == 1,
            error = {
                paymentRowsRequestInProgress = false
                if (page == 1) {
                    // A failed first page closes the screen; a failed later page only clears the
                    // flag so the next scroll can retry.
                    finishWithResult(ExitDataObject())
                }
            }
        )
    }

    fun endOfTransactionListReached() {
        if (paymentRowsRequestInProgress.not() && (paymentsRowsList.size < transactionsCount)) {
            // Works out the next page from the rows loaded, taking pages as full: 40 rows loaded
            // gives 40 / 20 + 1 = 3.
            val currentPage: Int = paymentsRowsList.size / 20 + 1
            requestPaymentRows(currentPage)
        }
    }

    /**
     * True when the row is not the last loaded one and its creation day differs from the next
     * row's, meaning a date header must follow it.
     */
    private fun shouldAddDateViewType(
        paymentRow: PaymentRowCompacted?,
        index: Int,
        paymentRowsList: List<PaymentRowCompacted?>
    ): Boolean {
        // The last loaded row never gets a header after it; the next page's first row is compared
        // once it arrives and the list is rebuilt.
        val lastIndex = paymentRowsList.size - 1
        return if (index != lastIndex) {
            DateUtils.isSameDay(
                net.quamera.business.lib.utils.DateFormatUtils.getStringAsCalendarOnlyDate(paymentRow?.created),
                net.quamera.business.lib.utils.DateFormatUtils.getStringAsCalendarOnlyDate(paymentRowsList[index + 1]?.created)
            ).not()
        } else false
    }

    /**
     * Hides the row's underline when a date header follows, so the header separates the days; the
     * row at the server total's last position is excluded.
     */
    private fun shouldHideDivider(paymentRow: PaymentRowCompacted?, index: Int): Boolean =
        index != transactionsCount - 1 && shouldAddDateViewType(paymentRow, index, paymentsRowsList)


    /**
     * Builds a date header from a row's creation date; with shouldGetNextIndex it reads the
     * following row, and a missing row gives a null creation string.
     */
    private fun createTextViewParam(index: Int, shouldGetNextIndex: Boolean) = TextItemViewParams(
        viewType = VIEW_TYPE_DATE,
        title = localizationHelperResolver.formatMediumDate(
            date = net.quamera.business.lib.utils.DateFormatUtils.getStringAsDate(
                paymentsRowsList.getOrNull(if (shouldGetNextIndex) index+1 else index)?.created
            )
        )
    )

    class EntryDataObject(
        val headerTitle: String,
        val dateFrom: Date?,
        val dateTill: Date?
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.PAYMENTS_TRANSACTION)

    class ExitDataObject : BaseExitDataObject()

    companion object {
        const val VIEW_TYPE_DATE = 0
        const val VIEW_TYPE_CASH_FLOW = 1
        const val VIEW_TYPE_FOOTER = 2
    }
}
