/*
 * Waits for a BLIK payment to settle by fetching the transaction's last receipt, called once from
 * start with the entry transaction id and transaction. While the receipt's status is not SUCCESS,
 * CANCELLED or FAILED, another fetch is scheduled after a fixed delay. Once a final status
 * arrives, the screen navigates to the transaction status screen with that receipt. If a request
 * fails, the screen finishes with a plain exit object. backPressed does nothing.
 */
package net.quamera.business.mvvm.pos

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.quamera.business.lib.connection.request.business.pos.PosTransactionLastReceiptRequest
import net.quamera.business.lib.connection.response.business.pos.PosTransactionLastReceiptResponse
import net.quamera.business.lib.data.business.pos.PosTransaction
import net.quamera.business.lib.data.business.pos.PosTransactionStatusType
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class BlikPaymentStatusViewModel : BaseViewModel<BlikPaymentStatusViewModel.EntryDataObject>() {

    override fun start(data: EntryDataObject) {
        requestLastReceipt(data.transactionId, data.transaction)
    }

    override fun backPressed() {}

    // Polls the last receipt until the transaction reaches a final status
    private fun requestLastReceipt(transactionId: Int, transaction: PosTransaction) {
        resolve(
            request = getRequestEndpoint<PosTransactionLastReceiptRequest>().get(cacheResolver.getBusinessId(), transactionId),
            success = { response: PosTransactionLastReceiptResponse ->
                if (response.receipt?.statusType != PosTransactionStatusType.SUCCESS &&
                    response.receipt?.statusType != PosTransactionStatusType.CANCELLED &&
                    response.receipt?.statusType != PosTransactionStatusType.FAILED
                ) {
                    // The delayed retry runs in viewModelScope, so a pending wait and its next
                    // request are cancelled when the ViewModel is cleared.
                    viewModelScope.launch {
                        delay(TRANSACTION_STATUS_REFRESH_TIME)
                        requestLastReceipt(transactionId, transaction)
                    }
                } else {
                    // The receipt is non-null here because its status matched a final value. So
                    // the copied transaction carries exactly that one receipt in place of its
                    // previous receipts.
                    navigateTo(
                        PosTransactionStatusViewModel.EntryDataObject(
                            transactionId = transactionId,
                            transaction = transaction.copy(receipts = listOfNotNull(response.receipt)),
                            preventClickUntilFinished = true
                        )
                    )
                }
            },
            resolveError = false,
            failure = {
                finishWithResult(ExitDataObject())
            }
        )
    }

    class EntryDataObject(
        val transactionId: Int,
        val transaction: PosTransaction,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.BLIK_PAYMENT_STATUS)

    class ExitDataObject : BaseExitDataObject()

    companion object {
        /**
         * Milliseconds to wait after each non-final receipt, so requests start roughly at 0, 3, 6
         * s and so on, plus request time.
         */
        const val TRANSACTION_STATUS_REFRESH_TIME = 3000L
    }
}
