/*
 * Runs when the payment-intent flow ends. It drops the stored collectPaymentMethod cancelable and
 * clears the cached last-connected reader when the SDI reader was unreachable. It then either
 * shows the final status or finishes the screen.
 */
package net.quamera.business.mvvm.pos

import net.quamera.business.lib.data.business.pos.PosTransaction
import net.quamera.business.lib.data.business.pos.PosTransaction.Companion.isTransactionShortStatusFailed
import net.quamera.business.lib.data.business.pos.PosTransaction.Companion.isTransactionShortStatusSuccess

class PaymentIntentActionFinish(
    private val viewModel: PosTransactionStatusViewModel,
    private val isSDIReaderUnreachable: Boolean,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.cancellableCollectPaymentMethod = null
        if (isSDIReaderUnreachable) {
            viewModel.cacheResolver.setStripeLastConnectedReader(null)
        }
        // Only a failed or success short status keeps the screen open with the confirm button and
        // the result. Any other status finishes the screen and disconnects tap to pay if needed.
        if (viewModel.transaction.isTransactionShortStatusFailed || viewModel.transaction.isTransactionShortStatusSuccess) {
            viewModel.postConfirmButtonVisibility(true)
            viewModel.confStatusAfterAnimation()
        } else {
            viewModel.finishAndDisconnectTapToPayIfNeeded()
        }
    }
}
