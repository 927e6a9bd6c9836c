/*
 * Tile click handler that forwards to the view model's gift-cards click handling.
 */
package net.quamera.business.mvvm.payments

class QuameraGiftCardsTileClickAction(
    private val viewModel: PaymentsAndCheckoutViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.onQuameraGiftCardsClicked()
    }
}
