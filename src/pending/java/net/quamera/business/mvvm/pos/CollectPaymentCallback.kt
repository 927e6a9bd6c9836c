/*
 * Handles the outcome of collecting a payment method. On success it stops the tap-to-pay RUM view
 * in tap-to-pay mode, switches the screen to a verifying state and confirms the intent, with the
 * result going to processPaymentCallback. On failure it stops the same view, reports
 * cancel_clicked for a canceled tap-to-pay attempt, and then runs the base
 * StripeTransactionCallback handling.
 */
package net.quamera.business.mvvm.pos

import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import net.quamera.business.R
import net.quamera.business.utils.DatadogUtils

class CollectPaymentCallback (private val viewModel: PosTransactionStatusViewModel) :  PosTransactionStatusViewModel.StripeTransactionCallback("collectPaymentMethod") {
    override fun onSuccess(paymentIntent: PaymentIntent) {
        if (viewModel.isTapToPay) {
            viewModel.externalToolsResolver.datadogStopRumCustomView(DatadogUtils.RumCustomView.TAP_TO_PAY_PAYMENT_SCREEN)
        }

        viewModel.postConfirmButtonVisibility(false)
        viewModel.postTitle(R.string.stripe_verifying_payment)
        // These are set to false before confirming, which undoes the true values set by
        // RetrievePaymentIntentCallback while the confirmation is in progress.
        viewModel.success = false
        viewModel.canLeaveOnBack = false
        Terminal.getInstance().confirmPaymentIntent(paymentIntent, callback = viewModel.processPaymentCallback)
    }

    override fun onFailure(e: TerminalException) {
        if (viewModel.isTapToPay) {
            viewModel.externalToolsResolver.datadogStopRumCustomView(DatadogUtils.RumCustomView.TAP_TO_PAY_PAYMENT_SCREEN)
            if (e.errorCode == TerminalErrorCode.CANCELED) {
                viewModel.reportCheckoutEvent("cancel_clicked")
            }
        }
        super.onFailure(e)
    }
}
