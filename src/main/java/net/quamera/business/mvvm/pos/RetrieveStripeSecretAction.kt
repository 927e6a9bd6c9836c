/*
 * Takes a client secret and asks the Stripe Terminal singleton to retrieve its payment intent. The
 * result goes to the view model's retrievePaymentIntentCallback.
 */
package net.quamera.business.mvvm.pos

import com.stripe.stripeterminal.Terminal

class RetrieveStripeSecretAction(
    private val viewModel: PosTransactionStatusViewModel,
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        Terminal.getInstance()
            .retrievePaymentIntent(clientSecret = it, callback = viewModel.retrievePaymentIntentCallback)
    }
}
