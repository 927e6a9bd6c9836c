/*
 * Holds fiscal receipts loaded page by page and gates next-page requests. setReceiptList and
 * insertOnTop apply responses and clear the loading flag that handleOnScrolledToEnd sets before
 * requesting a page.
 */
package net.quamera.business.utils

import net.quamera.business.lib.connection.response.business.frenchcertification.FrenchCertificationFiscalReceiptsResponse
import net.quamera.business.lib.data.business.frenchcertification.FiscalReceiptCompacted
import net.quamera.business.lib.data.business.frenchcertification.FiscalReceiptType

class FiscalReceiptListPaginationHelper {

    private var currentPage = 1
    private var count = 0

    /**
     * Starts true, so scroll events are ignored until the first response has been applied.
     */
    var loadingPageInProgress: Boolean = true
    val fiscalReceipts = mutableListOf<FiscalReceiptCompacted>()

    fun setReceiptList(
        response: FrenchCertificationFiscalReceiptsResponse,
        clearResults: Boolean = false,
    ) {
        if (clearResults) {
            currentPage = 1
            fiscalReceipts.clear()
        }

        fiscalReceipts += response.results.orEmpty()
        count = response.count
        loadingPageInProgress = false
    }

    fun handleOnScrolledToEnd(
        requestNextPageCallback: ((nextPage: Int) -> Unit)? = null
    ) {
        // Example: with count 45, 20 held and no load running, page 2 is requested.
        if (loadingPageInProgress || fiscalReceipts.size >= count) {
            return
        }

        loadingPageInProgress = true
        requestNextPageCallback?.invoke(++currentPage)
    }

    fun insertOnTop(
        response: FrenchCertificationFiscalReceiptsResponse,
    ) {
        val receiptFromResponse = response.results?.firstOrNull()
        receiptFromResponse?.let { fiscalReceipts.add(0, receiptFromResponse) }
        count = response.count

        // When the server holds more receipts than the list, the oldest is dropped so the length
        // is unchanged: 20 held, count 46, the insert makes 21, the removal makes 20.
        if (receiptFromResponse != null && fiscalReceipts.size < count) {
            fiscalReceipts.removeAt(fiscalReceipts.lastIndex)
        }

        loadingPageInProgress = false
    }

    fun setReceiptAsCancelled(cancelledReceiptUid: String) {
        fiscalReceipts.forEachIndexed { index, fiscalReceipt ->
            if (fiscalReceipt.uid == cancelledReceiptUid) {
                // Each receipt with a matching uid is replaced by a copy marked CANCELLED.
                fiscalReceipts[index] = fiscalReceipt.copy(type = FiscalReceiptType.CANCELLED)
            }
        }
    }

}
