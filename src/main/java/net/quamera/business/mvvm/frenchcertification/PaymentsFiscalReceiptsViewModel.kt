/*
 * Shows a paged list of fiscal receipts for the date range given on start. Pages of 20 are fetched
 * through the French certification endpoint and stored in a pagination helper, whose contents are
 * rebuilt into Compose state after every change. Scrolling to the end asks the helper for the next
 * page, and tapping an item opens the receipt detail. When the detail screen returns a cancelled
 * receipt uid, that receipt is marked cancelled, and if the range reaches today the newest receipt
 * is fetched again and put on top. Leaving the screen reports whether any cancellation happened.
 */
package net.quamera.business.mvvm.frenchcertification

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.util.Date
import net.quamera.business.lib.connection.request.business.frenchcertification.FrenchCertificationRequest
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.FiscalReceiptListPaginationHelper
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.views.compose.frenchcertification.FiscalReceiptListParams
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class PaymentsFiscalReceiptsViewModel : BaseViewModel<PaymentsFiscalReceiptsViewModel.EntryDataObject>() {

    /**
     * Rebuilt from the helper after each load or cancellation. Before a request, only showLoader
     * is copied in.
     */
    var fiscalReceiptListParams: FiscalReceiptListParams by mutableStateOf(FiscalReceiptListParams())
    var headerTitle: String by mutableStateOf("")

    private val paginationHelper = FiscalReceiptListPaginationHelper()
    private var dateFrom: Date? = null
    private var dateTill: Date? = null

    /**
     * Becomes true after the first cancellation reported back and stays true, so backPressed can
     * tell the caller to refresh.
     */
    private var updateTileOnBackPressed: Boolean = false
    /**
     * Set once in start from the date range and read on every cancellation.
     */
    private var shouldUpdateListAfterCancellation: Boolean = false

    override fun beBackWithData(data: CommonExitDataObject) {
        (data as? FiscalReceiptViewModel.ExitDataObject)?.let { exitData ->
            exitData.cancelledReceiptUid?.let {
                // The refetch asks for page 1 with one item per page and inserts that result on
                // top instead of replacing the loaded pages.
                if (shouldUpdateListAfterCancellation) {
                    requestFiscalReceiptList(updateOnlyLatestReceipt = true)
                }
                paginationHelper.setReceiptAsCancelled(it)
                fiscalReceiptListParams = createFiscalReceiptListParams()
                updateTileOnBackPressed = true
            }
        }
    }

    override fun backPressed() {
        // The error path of the first page load also ends here, with whatever cancellation flag
        // has been set so far.
        finishWithResult(ExitDataObject().applyResult(updateTileOnBackPressed))
    }

    override fun start(data: EntryDataObject) {
        headerTitle = data.headerTitle
        dateFrom = data.dateFrom
        dateTill = data.dateTill
        // Example: with dateFrom yesterday and dateTill null, this gives false || true = true.
        // With both dates last week, it gives false.
        shouldUpdateListAfterCancellation = dateFromContainsToday() || dateTillContainsToday()
        requestFiscalReceiptList()
    }

    private fun dateFromContainsToday(): Boolean {
        return dateContainsToday(dateFrom, false)
    }

    private fun dateTillContainsToday(): Boolean {
        return dateContainsToday(dateTill, true)
    }

    // A missing date yields treatNullAsToday (an open range end reaches today, an open start does not).
    private fun dateContainsToday(date: Date?, treatNullAsToday: Boolean): Boolean {
        return date?.let {
            localizationHelperResolver.isToday(
                localizationHelperResolver.getCalendarInstance().apply {
                    time = date
                }
            )
        } ?: treatNullAsToday
    }

    private fun requestFiscalReceiptList(
        page: Int = 1,
        updateOnlyLatestReceipt: Boolean = false
    ) {
        // Shows the helper's current loading state before the call. The success path rebuilds the
        // params again to pick up the new state.
        fiscalReceiptListParams = fiscalReceiptListParams.copy(
            showLoader = paginationHelper.loadingPageInProgress
        )
        resolve(
            getRequestEndpoint<FrenchCertificationRequest>().getFiscalReceipts(
                id = cacheResolver.getBusinessId(),
                perPage = if (updateOnlyLatestReceipt) {
                    1
                } else {
                    20
                },
                page = page,
                fromDate = DateFormatUtils.formatAsString(dateFrom, DateFormatUtils.FORMAT_ONLY_DATE),
                toDate = DateFormatUtils.formatAsString(dateTill, DateFormatUtils.FORMAT_ONLY_DATE)
            ),
            onSuccess = { response ->
                if (updateOnlyLatestReceipt) {
                    // A refresh result goes to the top of the list, while a normal page is handed
                    // to the helper's list setter.
                    paginationHelper.insertOnTop(response)
                } else {
                    paginationHelper.setReceiptList(response)
                }
                fiscalReceiptListParams = createFiscalReceiptListParams()
            },
            onError = {
                if (page == 1 && !updateOnlyLatestReceipt) {
                    // A failure on the first page load closes the screen, since there is nothing to
                    // show. Failures on later pages keep the pages already loaded.
                    backPressed()
                }
            }
        )
    }

    private fun createFiscalReceiptListParams() = FiscalReceiptListParams.create(
        fiscalReceipts = paginationHelper.fiscalReceipts,
        onScrolledToEnd = {
            paginationHelper.handleOnScrolledToEnd {
                // The helper decides whether to load more and supplies the next page number.
                requestFiscalReceiptList(page = it)
            }
        },
        onItemClicked = {
            navigateTo(FiscalReceiptViewModel.EntryDataObject(uid = it))
        },
        showLoader = paginationHelper.loadingPageInProgress,
        localizationHelperResolver = localizationHelperResolver,
        resourcesResolver = resourcesResolver,
        cacheResolver = cacheResolver
    )

    class EntryDataObject(
        val headerTitle: String,
        val dateFrom: Date?,
        val dateTill: Date?
    ) : BaseEntryDataObject(
        NavigationUtils.ActivityStartParams.PAYMENTS_FISCAL_RECEIPTS
    )

    class ExitDataObject : BaseExitDataObject()
}
