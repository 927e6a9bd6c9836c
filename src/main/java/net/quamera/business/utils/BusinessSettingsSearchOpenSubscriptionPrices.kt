/*
 * Opens the subscription screen from settings search. invoke delegates to navigate, which sets
 * shouldScrollToSubscriptionsPacketsPricesList to true so the screen is asked to scroll to the
 * price list on entry.
 */
package net.quamera.business.utils

import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.mvvm.subscription.SubscriptionViewModel

/**
 * Functions that run when user clicks in settings search
 * */

internal class BusinessSettingsSearchOpenSubscriptionPrices(
    private val activity: BaseActivity,
) : () -> Unit {
    override fun invoke() {
        navigate()
    }

    private fun navigate() {
        activity.navigateTo(
            SubscriptionViewModel.EntryDataObject(
                shouldScrollToSubscriptionsPacketsPricesList = true
            )
        )
    }
}
