/*
 * Requests the last receipt for the view model's transactionId. It uses the same
 * transactionStatusRequesting guard, so calls made after polling stops do nothing.
 */
package net.quamera.business.mvvm.pos

class RequestTransactionLastReceiptAction(
    private val viewModel: PosTransactionStatusViewModel,
) : Function0<Unit> {
    override fun invoke() {
        if (viewModel.transactionStatusRequesting) {
            viewModel.requestTransactionLastReceipt(viewModel.transactionId)
        }
    }
}
