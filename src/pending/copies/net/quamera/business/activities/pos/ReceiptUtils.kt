/*
 * Emails a point-of-sale transaction receipt by posting the address through the view model's
 * request endpoint, then shows a toast and runs the caller's extra action.
 */
package net.quamera.business.activities.pos

import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.pos.PosTransactionSendReceiptRequest
import net.quamera.business.lib.data.business.EmailParams
import net.quamera.business.mvvm.base.BaseViewModel

object ReceiptUtils {

    fun requestSendReceipt(viewModel: BaseViewModel<*>, businessId: Int, transactionId: Int, email: String, additionalOnSuccessAction: () -> Unit = { }) {
        viewModel.resolve(
            viewModel.getRequestEndpoint(PosTransactionSendReceiptRequest::class.java).post(businessId, transactionId, EmailParams(email)),
            {
                viewModel.showSuccessToast(R.string.pos_transaction_receipt_sent)
                // The caller's action runs after the toast, within the same callback given to
                // resolve; by default it does nothing.
                additionalOnSuccessAction()
            }
        )
    }

}
