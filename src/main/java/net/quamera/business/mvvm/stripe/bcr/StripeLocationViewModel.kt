/*
 * Drives the screen shown when location access is needed for the card reader. Opening the screen,
 * cancelling and proceeding are each reported to analytics under the screen name
 * "location_access_needed". Both exits finish with an ExitDataObject, and only the settings path
 * marks it OK.
 */
package net.quamera.business.mvvm.stripe.bcr

import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.Event

class StripeLocationViewModel : BaseViewModel<StripeLocationViewModel.EntryDataObject>() {
    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.STRIPE_LOCATION)
    class ExitDataObject : BaseExitDataObject()

    override fun backPressed() {
        reportEvent("cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        reportEvent("view_opened")
    }

    fun onGoToSettingsClicked() {
        reportEvent("proceed_clicked")
        goToApplicationSettingsEvent.postValue(Event(Unit))
        // The settings event is posted before the finish call. The OK result is what lets the
        // caller tell proceeding apart from the plain cancel result of backPressed.
        finishWithResult(ExitDataObject().applyResultOk())
    }

    fun reportEvent(eventAction: String) {
        analyticsResolver.reportQuameraCardReaderAction(
            eventAction = eventAction,
            screenName = "location_access_needed",
        )
    }
}
