/*
 * Backs a screen saying that location access is needed for the card reader. Every path reports an
 * analytics action under the "location_access_needed" label: "view_opened" on start,
 * "cancel_clicked" on back, and "proceed_clicked" when the user goes on. Back finishes without OK.
 * Proceeding asks the view to open the app settings and finishes with OK.
 */
package net.quamera.business.mvvm.stripe

import kotlin.Unit

import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.Event

class StripeLocationViewModel : BaseViewModel<StripeLocationViewModel.EntryDataObject>() {
	
	// ============================================================================================
	// region Base
	// ============================================================================================
	override fun backPressed() {
		reportEvent("cancel_clicked")
		finishWithResult(ExitDataObject())
	}

	override fun start(data: EntryDataObject) {
		reportEvent("view_opened")
	}

	// endregion

	// ============================================================================================
	// region Events
	// ============================================================================================
	fun onGoToSettingsClicked() {
		reportEvent("proceed_clicked")
		// The settings event is posted before finishing; OK means the user chose to open the
		// settings, not that access was checked or granted.
		goToApplicationSettingsEvent.postValue(Event(Unit))
		finishWithResult(ExitDataObject().applyResultOk())
	}

	// endregion

	// ============================================================================================
	// region Other
	// ============================================================================================
	fun reportEvent(eventAction: String) {
		// All actions from this screen share the same screen label, so only eventAction tells them
		// apart.
		analyticsResolver.reportQuameraCardReaderAction(eventAction, "location_access_needed")
	}

	// endregion
	class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.STRIPE_LOCATION)
	class ExitDataObject : BaseExitDataObject()
}
