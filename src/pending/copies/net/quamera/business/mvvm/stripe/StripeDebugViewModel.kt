/*
 * Backs a debug screen for the Stripe Terminal simulator. It lets the user pick the simulated card
 * type and the simulated reader update, switch simulation on or off, disconnect the reader and
 * forget the last connected reader. Choices are kept in a StripeDebugData that is stored as JSON
 * under "stripe_debug_data" and mirrored as enums in State. Each picker result is saved, pushed to
 * the terminal if it is initialized, and then reposted to the LiveData fields. start must run
 * first, because it fills both lateinit fields, and cachedStripeDebugData must be loaded before
 * State is built.
 */
package net.quamera.business.mvvm.stripe

import android.app.Activity

import androidx.lifecycle.MutableLiveData

import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.models.SimulateReaderUpdate
import com.stripe.stripeterminal.external.models.SimulatedCard
import com.stripe.stripeterminal.external.models.SimulatedCardType
import com.stripe.stripeterminal.external.models.SimulatorConfiguration
import com.stripe.stripeterminal.external.models.TerminalException

import net.quamera.business.R
import net.quamera.business.lib.data.stripe.StripeDebugData
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.PickerParams
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.stripe.StripeUtils
import net.quamera.business.views.ValuePickerView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.Event

class StripeDebugViewModel : BaseViewModel<StripeDebugViewModel.EntryDataObject>() {

	/**
	 * Request codes go to the picker through PickerParams and are matched in legacyBeBackWithData
	 * to tell which picker returned.
	 */
	private val CARD_TYPE_REQUEST = 1
	private val UPDATE_TYPE_REQUEST = 2

	/**
	 * Loaded in start, or StripeDebugData(false) when nothing is cached; every change is written
	 * back under the same key.
	 */
	lateinit var cachedStripeDebugData: StripeDebugData
	/**
	 * Created in start after cachedStripeDebugData, since State's default values read it.
	 */
	lateinit var state: State
	/**
	 * One picker entry per SimulatedCardType constant, labelled by toString, with the enum itself
	 * as the value the picker returns.
	 */
	private val cardTypes = ArrayList<ValuePickerView.ValuePickerData>().also {
		for (cardType in SimulatedCardType.values()) {
			it.add(ValuePickerView.ValuePickerData(cardType.toString(), cardType))
		}
	}
	/**
	 * Same pattern as cardTypes, one entry per SimulateReaderUpdate constant.
	 */
	private val updateTypes = ArrayList<ValuePickerView.ValuePickerData>().also {
		for (updateType in SimulateReaderUpdate.values()) {
			it.add(ValuePickerView.ValuePickerData(updateType.toString(), updateType))
		}
	}

	// observables
	var selectedCardType: MutableLiveData<String> = MutableLiveData()
	var selectedReaderUpdateType: MutableLiveData<String> = MutableLiveData()
	/**
	 * Set only from updateViews; onIsSimulatedChecked saves the flag without reposting it.
	 */
	var isSimulated: MutableLiveData<Boolean> = MutableLiveData()

	// ============================================================================================
	// region Base
	// ============================================================================================
	override fun legacyBeBackWithData(requestCode: Int, resultCode: Int, result: Any?, legacyResultResolver: LegacyResultResolver) {
		// Results that are not RESULT_OK, and unknown request codes, change nothing, but the views
		// are still refreshed at the end.
		if (requestCode == CARD_TYPE_REQUEST && resultCode == Activity.RESULT_OK) {
			// The picker returns the chosen enum under "selected_object"; the cast throws if the
			// result holds anything else.
			state.selectedCardType = legacyResultResolver.getSerializable(result, "selected_object") as SimulatedCardType
			// Stored as the enum name so that State can rebuild it later with valueOf.
			cachedStripeDebugData.cardType = state.selectedCardType.toString()
			cacheResolver.commitObjectAsJson("stripe_debug_data", cachedStripeDebugData)
			// The simulator takes both settings at once, so the unchanged one comes from state;
			// when Terminal is not initialized the call is skipped and only the cached choice
			// changes.
			getTerminalOrNull()?.setSimulatorConfiguration(SimulatorConfiguration(state.selectedReaderUpdateType, SimulatedCard(state.selectedCardType)))
		} else if (requestCode == UPDATE_TYPE_REQUEST && resultCode == Activity.RESULT_OK) {
			state.selectedReaderUpdateType = legacyResultResolver.getSerializable(result, "selected_object") as SimulateReaderUpdate
			cachedStripeDebugData.updateOption = state.selectedReaderUpdateType.toString()
			cacheResolver.commitObjectAsJson("stripe_debug_data", cachedStripeDebugData)
			getTerminalOrNull()?.setSimulatorConfiguration(SimulatorConfiguration(state.selectedReaderUpdateType, SimulatedCard(state.selectedCardType)))
		}
		updateViews()
	}

	override fun backPressed() {
		finishWithResult(ExitDataObject())
	}

	override fun start(data: EntryDataObject) {
		// The fallback starts with isSimulated false and no saved card or update option.
		cachedStripeDebugData = cacheResolver.getSerializedObject("stripe_debug_data", StripeDebugData::class.java) ?: StripeDebugData(false)
		// Must follow the load above, because State's defaults are derived from
		// cachedStripeDebugData.
		state = State()
		updateViews()
	}

	private fun updateViews() {
		// postValue publishes the enum names and can be called off the main thread.
		selectedCardType.postValue(state.selectedCardType.toString())
		selectedReaderUpdateType.postValue(state.selectedReaderUpdateType.toString())
		isSimulated.postValue(cachedStripeDebugData.isSimulated)
	}

	// endregion

	// ============================================================================================
	// region Events
	// ============================================================================================
	fun onCardTypeClicked() {
		// The current selection is passed so the picker can preselect it; the title is empty.
		goToPickerEvent.postValue(Event(PickerParams(CARD_TYPE_REQUEST, "", cardTypes, state.selectedCardType)))
	}

	fun onUpdateTypeClicked() {
		goToPickerEvent.postValue(Event(PickerParams(UPDATE_TYPE_REQUEST, "", updateTypes, state.selectedReaderUpdateType)))
	}

	fun onDisconnectClicked() {
		// The outcome is shown only as a toast: "ok" on success, or the terminal's error message.
		StripeUtils.disconnectReader(object : Callback {
			override fun onSuccess() {
				showSuccessToast("ok")
			}

			override fun onFailure(e: TerminalException) {
				showErrorToast(e.errorMessage)
			}
		})
	}

	fun onClearClicked() {
		// Only forgets the remembered reader; it does not disconnect a connected one.
		cacheResolver.stripeLastConnectedReader = null
		showSuccessToast("ok")
	}

	fun onIsSimulatedChecked(checked: Boolean) {
		// Saved at once, so the flag survives the next start.
		cachedStripeDebugData.isSimulated = checked
		cacheResolver.commitObjectAsJson("stripe_debug_data", cachedStripeDebugData)
	}
	
	fun onLocationNotAvailable() {
		showErrorToastAndExit(R.string.stripe_location_needed)
	}

	fun onBluetoothPermissionDenied() {
		showErrorToastAndExit(R.string.stripe_devices_nearby_needed)
	}

	/**
	 * Shows the message and then leaves through backPressed, which finishes with a plain
	 * ExitDataObject.
	 */
	private fun showErrorToastAndExit(id: Int) {
		showErrorToast(resourcesResolver.getString(id))
		backPressed()
	}

	// endregion

	// ============================================================================================
	// region Classes
	// ============================================================================================
	class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.STRIPE_DEBUG)
	class ExitDataObject : BaseExitDataObject()

	/**
	 * Defaults rebuild the enums from the cached names: a null name falls back to the first
	 * constant, and a name that matches no constant makes valueOf throw IllegalArgumentException.
	 */
	inner class State(
			var selectedCardType: SimulatedCardType = cachedStripeDebugData.cardType?.let { SimulatedCardType.valueOf(it) } ?: SimulatedCardType.values()[0],
			var selectedReaderUpdateType: SimulateReaderUpdate = cachedStripeDebugData.updateOption?.let { SimulateReaderUpdate.valueOf(it) } ?: SimulateReaderUpdate.values()[0],
	)

	// endregion

	private fun getTerminalOrNull(): Terminal? {
		// Checked first so that Terminal.getInstance is only called once the terminal is
		// initialized.
		return if (Terminal.isInitialized()) {
			Terminal.getInstance()
		} else {
			null
		}
	}
}
