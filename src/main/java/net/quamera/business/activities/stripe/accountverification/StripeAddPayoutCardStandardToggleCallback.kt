/*
 * Adapts the view model's standard payout toggle handler to the no-argument callback shared by the
 * row click and its toggle.
 */
package net.quamera.business.activities.stripe.accountverification

import net.quamera.business.mvvm.stripe.accountverification.StripeAddPayoutCardViewModel

internal class StripeAddPayoutCardStandardToggleCallback(private val viewModel: StripeAddPayoutCardViewModel) :
    () -> Unit {

    override fun invoke() {
        viewModel.onStandardPayoutToggleChecked()
    }
}
