/*
 * Opens the checkout's discount screen when the discount row is tapped.
 */
package net.quamera.business.activities.pos.checkout

import net.quamera.business.views.pos.PosCheckoutItemView

class DiscountItemListener(private val activity: PosCheckoutActivity) : PosCheckoutItemView.Listener {

    override fun onItemClicked() {
        activity.openDiscountActivity()
    }

}
