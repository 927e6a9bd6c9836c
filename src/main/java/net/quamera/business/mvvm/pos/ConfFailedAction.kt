/*
 * Hands the view model's first transaction receipt to confFailed, or null when there is no
 * transaction or no receipt.
 */
package net.quamera.business.mvvm.pos

class ConfFailedAction(
    private val viewModel: PosTransactionStatusViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.confFailed(
            viewModel.transaction?.receipts?.getOrNull(0)
        )
    }
}
