/*
 * Makes a click on a checkout item open the activity's discount screen.
 */
package net.quamera.business.activities.pos

import net.quamera.business.views.pos.PosCheckoutItemView

class PosCheckoutItemDiscountListener(
    private val activity: PosCheckoutActivity,
) : PosCheckoutItemView.Listener {

    override fun onItemClicked() {
        activity.openDiscountActivity()
    }

}
