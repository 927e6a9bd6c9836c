/*
 * Routes the checkout view's add-item and discount taps to the checkout activity. For add-item, it
 * builds the entry data from the activity's customer card id, the customer name, whether a booking
 * is attached, and calendar access.
 */
package net.quamera.business.activities.pos.checkout

import net.quamera.business.mvvm.pos.checkout.PosCheckoutAddItemViewModel
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.views.pos.PosCheckoutAddItemAndDiscountView

class AddItemAndDiscountListener(private val activity: PosCheckoutActivity) : PosCheckoutAddItemAndDiscountView.Listener {

    override fun onAddItemClicked() {
        activity.skipPriceFocusLost = true
        activity.navigateTo(PosCheckoutAddItemViewModel.EntryDataObject(
            activity.customerCardId,
            activity.posTransaction?.customerInfo?.fullName,
            activity.appointmentDetails != null || activity.booking != null,
            AccessLevelUtils.Feature.ALL_CALENDARS.isAccessible(activity.cacheResolver)
        ))
    }

    override fun onDiscountClicked() {
        activity.openDiscountActivity()
    }

}
