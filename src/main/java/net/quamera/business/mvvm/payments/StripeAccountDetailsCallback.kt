/*
 * Callback that only triggers the view model's payments-data handling.
 */
package net.quamera.business.mvvm.payments

class StripeAccountDetailsCallback(
    private val viewModel: PaymentsAndCheckoutViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.handlePaymentsData()
    }
}
