/*
 * Requests the SDI transaction status only while transactionStatusRequesting is true. Once that
 * flag is cleared, invoking this does nothing.
 */
package net.quamera.business.mvvm.pos

class RequestSDITransactionStatusAction(
    private val viewModel: PosTransactionStatusViewModel,
) : Function0<Unit> {
    override fun invoke() {
        if (viewModel.transactionStatusRequesting) {
            viewModel.requestSDITransactionStatus()
        }
    }
}
