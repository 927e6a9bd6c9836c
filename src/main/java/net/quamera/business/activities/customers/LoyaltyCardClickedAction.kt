/*
 * Passes a clicked loyalty card to the activity's click handler, so the view can hold a plain
 * function.
 */
package net.quamera.business.activities.customers

import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyCard

internal class LoyaltyCardClickedAction(private val activity: CustomerDetailsActivity) : (LoyaltyCard) -> Unit {
    override fun invoke(card: LoyaltyCard) {
        activity.onLoyaltyCardClicked(card)
    }
}
