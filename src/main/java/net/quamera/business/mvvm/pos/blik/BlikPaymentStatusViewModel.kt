/*
 * View model for the waiting screen after a BLIK code is submitted. It polls the transaction's
 * last receipt until the receipt's status is SUCCESS, CANCELLED or FAILED, then hands off to the
 * general transaction status screen. Polling starts in start. Each non-final response schedules
 * the next request in viewModelScope, so pending delays are cancelled with that scope. The last
 * lambda passed to resolve finishes the screen with an empty ExitDataObject. Back press is
 * ignored.
 */
package net.quamera.business.mvvm.pos.blik

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.quamera.business.lib.connection.request.business.pos.PosTransactionLastReceiptRequest
import net.quamera.business.lib.connection.response.business.pos.PosTransactionLastReceiptResponse
import net.quamera.business.lib.data.business.pos.PosTransaction
import net.quamera.business.lib.data.business.pos.PosTransactionStatusType
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.pos.PosTransactionStatusViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class BlikPaymentStatusViewModel : BaseViewModel<BlikPaymentStatusViewModel.EntryDataObject>() {
    override fun start(data: EntryDataObject) {
        requestLastReceipt(
            transactionId = data.transactionId,
            transaction = data.transaction
        )
    }

    // Polls the last receipt until the transaction reaches a final status.
    private fun requestLastReceipt(transactionId: Int, transaction: PosTransaction) {
        resolve(
            getRequestEndpoint(PosTransactionLastReceiptRequest::class.java).get(
                cacheResolver.getBusinessId(),
                transactionId
            ),
            { response: PosTransactionLastReceiptResponse ->
                when (response.receipt?.statusType) {
                    // These three are treated as final. A null receipt or any other status falls
                    // to the retry branch.
                    PosTransactionStatusType.SUCCESS,
                    PosTransactionStatusType.CANCELLED,
                    PosTransactionStatusType.FAILED -> {
                        // The transaction's receipts are replaced by the single fetched receipt
                        // before handing off.
                        navigateTo(
                            PosTransactionStatusViewModel.EntryDataObject(
                                transactionId,
                                transaction.copy(
                                    receipts = listOfNotNull(response.receipt)
                                ),
                                true
                            )
                        )
                    }

                    else -> {
                        // Each retry waits before requesting again and runs in a new coroutine, so
                        // the call stack does not grow. For example, a payment pending for 9
                        // seconds triggers about three more requests.
                        viewModelScope.launch {
                            delay(TRANSACTION_STATUS_REFRESH_TIME)
                            requestLastReceipt(transactionId, transaction)
                        }
                    }
                }
            },
            false,
            { finishWithResult(ExitDataObject()) }
        )
    }

    /**
     * Left empty, so back press does nothing while polling.
     */
    override fun backPressed() {
    }

    class EntryDataObject(
        val transactionId: Int,
        val transaction: PosTransaction
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.BLIK_PAYMENT_STATUS)

    class ExitDataObject : BaseExitDataObject()

    companion object {
        /**
         * In milliseconds as passed to delay, which is 3 seconds between polls.
         */
        const val TRANSACTION_STATUS_REFRESH_TIME: Long = 3_000
    }
}
