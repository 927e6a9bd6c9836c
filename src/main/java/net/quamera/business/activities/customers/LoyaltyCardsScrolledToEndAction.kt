/*
 * Passes the loyalty cards list's scrolled-to-end event on to the activity's handler.
 */
package net.quamera.business.activities.customers

internal class LoyaltyCardsScrolledToEndAction(private val activity: CustomerDetailsActivity) : () -> Unit {
    override fun invoke() {
        activity.onLoyaltyCardsScrolledToEnd()
    }
}
