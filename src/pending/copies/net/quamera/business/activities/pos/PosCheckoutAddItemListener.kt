/*
 * Handles the add-item and discount actions on checkout: add-item opens the add-item screen with
 * the current customer and whether an appointment is attached, and discount opens the discount
 * screen.
 */
package net.quamera.business.activities.pos

import net.quamera.business.mvvm.pos.PosCheckoutAddItemViewModel
import net.quamera.business.views.pos.PosCheckoutAddItemAndDiscountView

class PosCheckoutAddItemListener(
    private val activity: PosCheckoutActivity
) : PosCheckoutAddItemAndDiscountView.Listener {

    override fun onAddItemClicked() {
        activity.skipPriceFocusLost = true
        activity.navigateTo(
            PosCheckoutAddItemViewModel.EntryDataObject(
                customerCardId = activity.customerCardId,
                customerName = activity.posTransaction?.customerInfo?.fullName,
                appointmentSelected = activity.appointmentDetails != null || activity.booking != null
            )
        )
    }

    override fun onDiscountClicked() {
        activity.openDiscountActivity()
    }

}
