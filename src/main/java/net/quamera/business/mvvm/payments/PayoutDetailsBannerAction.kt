/*
 * Banner click handler that passes the Stripe account details, captured at construction, to the
 * view model's payout-details navigation.
 */
package net.quamera.business.mvvm.payments

import net.quamera.business.lib.connection.response.business.stripe.StripeAccountDetailsResponse

class PayoutDetailsBannerAction(
    private val viewModel: PaymentsAndCheckoutViewModel,
    private val stripeAccountDetails: StripeAccountDetailsResponse,
) : () -> Unit {

    override fun invoke() {
        viewModel.navigateToPayoutDetails(stripeAccountDetails)
    }
}
