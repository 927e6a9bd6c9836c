/*
 * Picks the next step: it fetches account-holder info when Stripe is available for the cached
 * config and POS settings, and otherwise handles payments data directly.
 */
package net.quamera.business.mvvm.payments

import net.quamera.business.utils.pos.PosUtils

class PosSettingsStripeCheckCallback(
    private val viewModel: PaymentsAndCheckoutViewModel
) : () -> Unit {

    override fun invoke() {
        if (PosUtils.isStripeAvailable(viewModel.cacheResolver.getConfig(), viewModel.posSettings)) {
            viewModel.requestAccountHolderInfo()
        } else {
            viewModel.handlePaymentsData()
        }
    }
}
