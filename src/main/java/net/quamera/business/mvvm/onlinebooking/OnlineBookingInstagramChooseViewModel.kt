/*
 * Offers two choices, each reporting an analytics event and then opening
 * OnlineBookingInstagramViewModelOld. The first choice passes type OWNER and the second passes
 * OWNER_FOR_STAFF. Back reports cancel_clicked and finishes with an empty ExitDataObject.
 */
package net.quamera.business.mvvm.onlinebooking

import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class OnlineBookingInstagramChooseViewModel :
    BaseViewModel<OnlineBookingInstagramChooseViewModel.EntryDataObject>() {

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.ONLINE_BOOKING_INSTAGRAM_CHOOSE)

    class ExitDataObject : BaseExitDataObject()

    override fun backPressed() {
        reportEvent("cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        reportEvent("view_opened")
    }

    fun onAddBookButtonForOwnerClicked() {
        reportEvent("business_clicked")
        navigateTo(OnlineBookingInstagramViewModelOld.EntryDataObject(type = OnlineBookingInstagramViewModelOld.EntryDataObject.Type.OWNER))
    }

    fun onAddBookButtonForStaffClicked() {
        reportEvent("staffer_clicked")
        // The staff choice uses OWNER_FOR_STAFF, not STAFF, so the next screen gets the
        // owner-for-staff texts with the alert shown.
        navigateTo(OnlineBookingInstagramViewModelOld.EntryDataObject(type = OnlineBookingInstagramViewModelOld.EntryDataObject.Type.OWNER_FOR_STAFF))
    }

    private fun reportEvent(eventAction: String) {
        // Events use the same instagram_integration category as the screen this one opens.
        analyticsResolver.reportOnlineBookingAction("instagram_integration", eventAction)
    }
}
