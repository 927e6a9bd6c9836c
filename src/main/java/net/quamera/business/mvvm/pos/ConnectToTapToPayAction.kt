/*
 * Zero-argument callback that forwards directly to the view model's connectToTapToPay.
 */
package net.quamera.business.mvvm.pos

class ConnectToTapToPayAction(
    private val viewModel: PosTransactionStatusViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.connectToTapToPay()
    }
}
