/*
 * Tells the user that an update is available for the connected reader and shows the date it is
 * required by. start exits at once with BACK_TO_DASHBOARD if Terminal is not initialized.
 * onUpdateClicked starts installing the update and opens the choose-reader screen in its Update
 * state. When that screen returns, this one closes with Action.NONE.
 */
package net.quamera.business.mvvm.stripe

import androidx.lifecycle.MutableLiveData

import com.stripe.stripeterminal.Terminal

import net.quamera.business.R
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.stripe.StripeUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils

class StripeUpdateAvailableViewModel : BaseViewModel<StripeUpdateAvailableViewModel.EntryDataObject>() {
	val updateDate: MutableLiveData<String> = MutableLiveData()
	
	/**
	 * Tells the caller whether to go back to the dashboard (Terminal not initialized) or to do
	 * nothing more.
	 */
	enum class Action {
		BACK_TO_DASHBOARD, NONE
	}
	
	// ============================================================================================
	// region Base
	// ============================================================================================
	override fun beBackWithData(data: BaseExitDataObject) {
		// Any result from the choose-reader screen closes this screen; other exit types are
		// ignored.
		when (data) {
			is StripeChooseReaderViewModel.ExitDataObject -> backPressed()
		}
	}

	override fun backPressed() {
		finishWithResult(ExitDataObject())
	}

	override fun start(data: EntryDataObject) {
		if (!Terminal.isInitialized()) {
			finishWithResult(ExitDataObject(Action.BACK_TO_DASHBOARD))
			return
		}
		// With no connected reader or no available update, null is passed to formatMediumDate.
		updateDate.postValue(StringUtils.formatSafe(getString(R.string.stripe_update_available_dsc1), localizationHelperResolver.formatMediumDate(
				Terminal.getInstance().connectedReader?.availableUpdate?.let { StripeUtils.requiredAtAsDate(it) })))
	}

	// endregion

	// ============================================================================================
	// region Events
	// ============================================================================================
	fun onUpdateClicked() {
		val deviceType = StripeUtils.deviceTypeToReaderTypeConverter(Terminal.getInstance().connectedReader?.deviceType)
		// When the converter yields null, no update is started and the screen simply closes.
		if (deviceType != null) {
			// The install is started here, before the choose-reader screen opens in its Update
			// state for the same reader type.
			Terminal.getInstance().installAvailableUpdate()
			navigateTo(StripeChooseReaderViewModel.EntryDataObject(deviceType,
					StripeChooseReaderViewModel.State.Update(readerType = deviceType)))
		} else {
			backPressed()
		}
	}

	fun onLaterClicked() {
		backPressed()
	}

	// endregion
	class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.STRIPE_UPDATE_AVAILABLE)
	/**
	 * Defaults to NONE, so a plain close does not send the caller to the dashboard.
	 */
	class ExitDataObject(val action: Action = Action.NONE) : BaseExitDataObject()
}
