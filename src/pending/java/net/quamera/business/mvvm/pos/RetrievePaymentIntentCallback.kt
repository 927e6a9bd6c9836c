/*
 * After a payment intent is retrieved, this starts collecting its payment method with
 * collectPaymentCallback as the next step. It stores the returned cancelable on the view model so
 * the collection can be stopped later. It then sets success and canLeaveOnBack to true. Finally it
 * either starts the tap-to-pay RUM view or shows the confirm button with reader instructions.
 */
package net.quamera.business.mvvm.pos

import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.external.models.PaymentIntent
import net.quamera.business.R
import net.quamera.business.utils.DatadogUtils
import net.quamera.business.utils.stripe.StripeSDKUtils

class RetrievePaymentIntentCallback(
    private val viewModel: PosTransactionStatusViewModel
) : PosTransactionStatusViewModel.StripeTransactionCallback("retrievePaymentIntent") {
    override fun onSuccess(paymentIntent: PaymentIntent) {
        Terminal.getInstance().collectPaymentMethod(
            paymentIntent,
            viewModel.collectPaymentCallback
        ).also {
            viewModel.cancellableCollectPaymentMethod = it
        }
        viewModel.success = true
        viewModel.canLeaveOnBack = true
        if (viewModel.isTapToPay) {
            viewModel.externalToolsResolver.datadogStartRumCustomView(DatadogUtils.RumCustomView.TAP_TO_PAY_PAYMENT_SCREEN)
        } else {
            viewModel.postConfirmButtonVisibility(true)
            // A WisePOS reader connected through the SDK gets the follow-instructions text. Any
            // other card reader gets the tap-swipe-insert text.
            viewModel.postTitle(if (StripeSDKUtils.isWisePosConnectedViaSDK()) R.string.stripe_follow_instructions else R.string.stripe_tap_swipe_insert)
        }
    }
}
