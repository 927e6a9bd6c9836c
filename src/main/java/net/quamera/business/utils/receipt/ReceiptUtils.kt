/*
 * Sends the receipt for one POS transaction to an email address. It posts to the send-receipt
 * endpoint taken from the given view model and passes that request to the view model's resolve.
 */
package net.quamera.business.utils.receipt

import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.pos.PosTransactionSendReceiptRequest
import net.quamera.business.lib.data.business.EmailParams
import net.quamera.business.mvvm.base.BaseViewModel

object ReceiptUtils {
    fun requestSendReceipt(
        viewModel: BaseViewModel<*>,
        businessId: Int,
        transactionId: Int,
        email: String,
        additionalOnSuccessAction: () -> Unit = {},
    ) {
        viewModel.resolve(
            viewModel.getRequestEndpoint(PosTransactionSendReceiptRequest::class.java).post(
                businessId,
                transactionId,
                EmailParams(email),
            ),
            {
                // The callback shows the receipt-sent toast before the caller's extra action,
                // which does nothing by default.
                viewModel.showSuccessToast(R.string.pos_transaction_receipt_sent)
                additionalOnSuccessAction()
            },
        )
    }
}
