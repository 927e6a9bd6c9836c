/*
 * Tile click handler that only forwards to the view model's mobile-payment tile handling.
 */
package net.quamera.business.mvvm.payments

class MobilePaymentBoxClickAction(
    private val viewModel: PaymentsAndCheckoutViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.onMobilePaymentTileClicked()
    }
}
