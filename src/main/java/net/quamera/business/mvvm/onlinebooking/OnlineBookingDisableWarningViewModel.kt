/*
 * Shows a warning before online booking is turned off and reports each step to analytics under one
 * screen name. Opening the screen, cancelling through back and proceeding each send their own
 * event first. Only proceeding finishes with a result marked OK, so the caller can tell the two
 * outcomes apart.
 */
package net.quamera.business.mvvm.onlinebooking

import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.features.bizsettings.BizSettingsEventAction
import net.quamera.business.utils.analytics.features.bizsettings.BizSettingsScreenName
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class OnlineBookingDisableWarningViewModel : BaseViewModel<OnlineBookingDisableWarningViewModel.EntryDataObject>() {
    
    override fun backPressed() {
        sendEvent(BizSettingsEventAction.CANCEL_CLICKED)
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        sendEvent(BizSettingsEventAction.VIEW_OPENED)
    }

    fun onContinueClicked() {
        sendEvent(BizSettingsEventAction.PROCEED_CLICKED)
        // The event is sent before finishing, so it is reported even though the screen then
        // closes.
        finishWithResult(ExitDataObject().applyResultOk())
    }

    private fun sendEvent(eventAction: BizSettingsEventAction) {
        analyticsResolver.reportBizSettingsAction(BizSettingsScreenName.BOOKING_TO_BE_DISABLED, eventAction)
    }
    
    class EntryDataObject : BaseEntryDataObject(
        NavigationUtils.ActivityStartParams.ONLINE_BOOKING_DISABLE_WARNING
    )

    class ExitDataObject : BaseExitDataObject()
}
