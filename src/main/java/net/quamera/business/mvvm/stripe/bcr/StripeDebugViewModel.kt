/*
 * A debug screen for the Stripe Terminal simulator: it lets the user pick a simulated card type
 * and a reader update option, turn simulation on or off, disconnect the reader and forget the last
 * connected reader. start loads StripeDebugData from the cache and then builds State from the
 * names stored there. The click handlers post picker events tagged with a request code. The picker
 * results come back through legacyBeBackWithData, which updates State, writes the cache back and,
 * if Terminal is initialized, sets its simulator. updateViews copies State into the LiveData
 * fields. start must run first, because state and cachedStripeDebugData are lateinit.
 */
package net.quamera.business.mvvm.stripe.bcr

import android.app.Activity
import androidx.annotation.StringRes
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

/**
 * This screen is used only for development and testing purposes.
 */
class StripeDebugViewModel : BaseViewModel<StripeDebugViewModel.EntryDataObject>() {

    /**
     * These LiveData fields are observed by the view and are written only by updateViews.
     */
    var selectedCardType = MutableLiveData<String>()
    var selectedReaderUpdateType = MutableLiveData<String>()
    var isSimulated = MutableLiveData<Boolean>()

    /**
     * Created in start after cachedStripeDebugData is loaded, because State's defaults read that
     * cache; using it before start throws UninitializedPropertyAccessException.
     */
    lateinit var state: State
    lateinit var cachedStripeDebugData: StripeDebugData
    /**
     * Picker choices, one per enum constant; each label is the constant's toString and each value
     * is the constant itself.
     */
    private val cardTypes = arrayListOf<ValuePickerView.ValuePickerData>()
    private val updateTypes = arrayListOf<ValuePickerView.ValuePickerData>()
    /**
     * These request codes tell legacyBeBackWithData which picker produced a result.
     */
    private val CARD_TYPE_REQUEST = 1
    private val UPDATE_TYPE_REQUEST = 2

    /**
     * Both lists are filled once per ViewModel, in enum declaration order.
     */
    init {
        val typeArr = SimulatedCardType.values()
        for (type in typeArr) {
            cardTypes.add(ValuePickerView.ValuePickerData(type.toString(), type))
        }
        val updateTypeArr = SimulateReaderUpdate.values()
        for (type in updateTypeArr) {
            updateTypes.add(ValuePickerView.ValuePickerData(type.toString(), type))
        }
    }

    /**
     * A result with any other request code, or one that is not RESULT_OK, matches neither branch,
     * but the views are still refreshed at the end.
     */
    override fun legacyBeBackWithData(requestCode: Int, resultCode: Int, result: Any?, legacyResultResolver: LegacyResultResolver) {
        if (requestCode == CARD_TYPE_REQUEST && resultCode == Activity.RESULT_OK) {
            with(state) {
                // The cast assumes the picker returns a SimulatedCardType under "selected_object";
                // if it returns any other type, the cast throws ClassCastException.
                selectedCardType = (legacyResultResolver.getSerializable(result, "selected_object")) as SimulatedCardType
                // State reads this text back with valueOf, so the stored string must be the
                // constant's name.
                cachedStripeDebugData.cardType = state.selectedCardType.toString()
                // The whole object is saved under the same key that start reads.
                cacheResolver.commitObjectAsJson("stripe_debug_data", cachedStripeDebugData)

                // The SDK's simulator takes only the card; the update type is kept in the cache.
                // When Terminal isn't initialized, only the cache is updated.
                getTerminalOrNull()?.simulatorConfiguration =
                    SimulatorConfiguration(
                        SimulatedCard(selectedCardType)
                    )
            }

        } else if (requestCode == UPDATE_TYPE_REQUEST && resultCode == Activity.RESULT_OK) {
            with(state) {
                // The cast assumes a SimulateReaderUpdate comes back under "selected_object".
                selectedReaderUpdateType = (legacyResultResolver.getSerializable(result, "selected_object")) as SimulateReaderUpdate
                cachedStripeDebugData.updateOption = state.selectedReaderUpdateType.toString()
                cacheResolver.commitObjectAsJson("stripe_debug_data", cachedStripeDebugData)

                // The SDK's simulator has no update type, so it is rebuilt with the chosen card.
                getTerminalOrNull()?.simulatorConfiguration =
                    SimulatorConfiguration(
                        SimulatedCard(selectedCardType)
                    )
            }
        }
        updateViews()
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    /**
     * When nothing is cached, the fallback is StripeDebugData(false), with simulation off and no
     * stored card or update option.
     */
    override fun start(data: EntryDataObject) {
        cachedStripeDebugData = cacheResolver.getSerializedObject("stripe_debug_data", StripeDebugData::class.java)
            ?: StripeDebugData(false)
        state = State()

        updateViews()
    }

    /**
     * postValue hands the values to the main thread later, so this can be called from any thread.
     */
    private fun updateViews() {
        selectedCardType.postValue(state.selectedCardType.toString())
        selectedReaderUpdateType.postValue(state.selectedReaderUpdateType.toString())
        isSimulated.postValue(cachedStripeDebugData.isSimulated)
    }

    /**
     * selectedObject preselects the current card; the choice comes back with CARD_TYPE_REQUEST.
     */
    fun onCardTypeClicked() {
        goToPickerEvent.postValue(
            Event(
                PickerParams(
                    requestCode = CARD_TYPE_REQUEST,
                    title = "",
                    choices = cardTypes,
                    selectedObject = state.selectedCardType
                )
            )
        )
    }

    fun onUpdateTypeClicked() {
        goToPickerEvent.postValue(
            Event(
                PickerParams(
                    requestCode = UPDATE_TYPE_REQUEST,
                    title = "",
                    choices = updateTypes,
                    selectedObject = state.selectedReaderUpdateType
                )
            )
        )
    }

    /**
     * The result of the disconnect is reported only through a toast: "ok" on success, or the
     * TerminalException message on failure.
     */
    fun onDisconnectClicked() {
        StripeUtils.disconnectReader(object : Callback {
            override fun onSuccess() {
                showSuccessToast("ok")
            }

            override fun onFailure(e: TerminalException) {
                showErrorToast(e.errorMessage)
            }
        })
    }

    /**
     * This only clears the stored last connected reader; it does not disconnect the current
     * reader.
     */
    fun onClearClicked() {
        cacheResolver.setStripeLastConnectedReader(null)
        showSuccessToast("ok")
    }

    /**
     * The flag is saved to the cache at once; neither Terminal nor the isSimulated LiveData is
     * changed here.
     */
    fun onIsSimulatedChecked(isChecked: Boolean) {
        cachedStripeDebugData.isSimulated = isChecked
        cacheResolver.commitObjectAsJson("stripe_debug_data", cachedStripeDebugData)
    }

    fun onLocationNotAvailable() {
        showErrorToastAndExit(R.string.stripe_location_needed)
    }

    fun onBluetoothPermissionDenied() {
        showErrorToastAndExit(R.string.stripe_devices_nearby_needed)
    }

    /**
     * The message resource is resolved to text, and the screen then closes the same way as back
     * does.
     */
    private fun showErrorToastAndExit(@StringRes messageArg: Int) {
        showErrorToast(resourcesResolver.getString(messageArg))
        backPressed()
    }

    /**
     * getInstance is called only after isInitialized returns true; otherwise callers get null.
     */
    private fun getTerminalOrNull(): Terminal? {
        return if (Terminal.isInitialized()) Terminal.getInstance() else null
    }

    /**
     * Each default uses the cached name through valueOf, or the first enum constant when nothing
     * is stored. For example, a null cardType gives SimulatedCardType.values()[0]. A stored name
     * that matches no constant makes valueOf throw IllegalArgumentException.
     */
    inner class State(
        var selectedCardType: SimulatedCardType = if (cachedStripeDebugData.cardType != null) {
            SimulatedCardType.valueOf(cachedStripeDebugData.cardType!!)
        } else {
            (SimulatedCardType.values())[0]
        },
        var selectedReaderUpdateType: SimulateReaderUpdate = if (cachedStripeDebugData.updateOption != null) {
            SimulateReaderUpdate.valueOf(cachedStripeDebugData.updateOption!!)
        } else {
            (SimulateReaderUpdate.values())[0]
        }
    )

    /**
     * Carries no data; it only selects the STRIPE_DEBUG start parameters.
     */
    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.STRIPE_DEBUG)

    class ExitDataObject : BaseExitDataObject()
}
