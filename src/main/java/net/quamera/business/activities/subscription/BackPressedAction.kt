/*
 * Wraps the view model's backPressed call as a plain no-argument function value.
 */
package net.quamera.business.activities.subscription

import net.quamera.business.mvvm.subscription.SubscriptionHardSwitchOfflineMigrationViewModel

internal class BackPressedAction(
    private val viewModel: SubscriptionHardSwitchOfflineMigrationViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.backPressed()
}
