/*
 * Sets the title to the processing-payment text once processPaymentIntent succeeds. Failures use
 * the inherited StripeTransactionCallback handling.
 */
package net.quamera.business.mvvm.pos

import com.stripe.stripeterminal.external.models.PaymentIntent
import net.quamera.business.R

class ProcessPaymentCallback (private val viewModel: PosTransactionStatusViewModel) : PosTransactionStatusViewModel.StripeTransactionCallback("processPaymentIntent") {
    override fun onSuccess(paymentIntent: PaymentIntent) {
        viewModel.postTitle(R.string.stripe_processing_payment)
    }
}
