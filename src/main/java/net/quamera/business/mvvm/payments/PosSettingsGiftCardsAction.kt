/*
 * Gift cards click: requests the gift-cards info if needed, then continues with the Stripe check
 * callback.
 */
package net.quamera.business.mvvm.payments

class PosSettingsGiftCardsAction(
    private val viewModel: PaymentsAndCheckoutViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.requestQuameraGiftCardsAboutIfNeeded(PosSettingsStripeCheckCallback(viewModel))
    }
}
