/*
 * Drives a step-by-step setup flow for an M2 Bluetooth card reader: charge, power on, check
 * battery, enable Bluetooth. M2StatesGraph holds the current step, and the next and back handlers
 * move it, report analytics around each move and post the new step to state for the UI. At the
 * last step, next checks the Bluetooth permission on Android 12 and newer. It then opens either
 * the Bluetooth dialog or the reader chooser. Their results come back through beBackWithData,
 * which ends the flow, returns to the Bluetooth step or retries it.
 */
package net.quamera.business.mvvm.stripe.bcr

import android.os.Build
import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.lib.data.stripe.StripeReaderType
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.PermissionUtilsOld
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class StripeConnectBluetoothReaderViewModel :
    BaseViewModel<StripeConnectBluetoothReaderViewModel.EntryDataObject>() {
    /**
     * Filled only by updateViews; the UI draws the header, image and battery section from the
     * State it receives.
     */
    val state = MutableLiveData<State>()
    private val m2StatesGraph = M2StatesGraph()

    override fun start(data: EntryDataObject) {
        updateViews()
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is StripeChooseReaderViewModel.ExitDataObject -> {
                // The chooser can end the whole flow with an OK result; otherwise the flow goes
                // back to the Bluetooth step and reposts it.
                if (data.shouldFinishConnectionProcess) {
                    finishWithResult(ExitDataObject().applyResultOk())
                } else {
                    m2StatesGraph.currentState = State.EnableBluetooth()
                    updateViews()
                }
            }
            is StripeBluetoothDialogViewModel.ExitDataObject -> {
                // At the EnableBluetooth step, onNextClicked checks Bluetooth again and opens the
                // chooser if it is now on.
                if (data.isResultOk()) {
                    onNextClicked()
                }
            }
        }
    }

    override fun backPressed() {
        // Only Charge, the first step, has progress 25, so back there leaves the flow; on any
        // other step it moves back one step.
        if (m2StatesGraph.currentState.headerProgress == 25) {
            finishWithResult(ExitDataObject())
        } else {
            // cancel_clicked is reported under the screen being left and view_opened under the one
            // entered, so these calls must stay on either side of previousState.
            reportEvent("cancel_clicked")
            m2StatesGraph.previousState()
            reportEvent("view_opened")
            updateViews()
        }
    }

    fun onNextClicked() {
        // Only the last step leaves the graph; every earlier step just advances.
        if (m2StatesGraph.currentState is State.EnableBluetooth) {
            // Request bluetooth permission on Android 12 and newer
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                utilsResolver.checkPermissionGroup(
                    PermissionUtilsOld.PermissionGroupName.BLUETOOTH,
                    object : PermissionUtilsOld.SimplePermissionsListener(true, true) {
                        override fun onPermissionChecked(
                            permissionGroupName: PermissionUtilsOld.PermissionGroupName,
                            granted: Boolean
                        ) {
                            // If permission is denied nothing happens, and the user stays on this
                            // step.
                            if (granted) {
                                tryToConnectToDeviceAfterCheckingPermissions()
                            }
                        }
                    }
                )
            } else {
                tryToConnectToDeviceAfterCheckingPermissions()
            }
        } else {
            reportEvent("proceed_clicked")
            m2StatesGraph.nextState()
            reportEvent("view_opened")
            updateViews()
        }
    }

    fun tryToConnectToDeviceAfterCheckingPermissions() {
        // The dialog's result comes back through beBackWithData, which retries this path on OK.
        if (!utilsResolver.isBluetoothEnabled()) {
            navigateTo(StripeBluetoothDialogViewModel.EntryDataObject(StripeReaderType.M2))
        } else {
            navigateTo(
                StripeChooseReaderViewModel.EntryDataObject(
                    StripeReaderType.M2
                )
            )
        }
    }

    fun updateViews() {
        // postValue also works off the main thread; observers then receive the latest value
        // posted.
        state.postValue(m2StatesGraph.currentState)
    }

    private fun reportEvent(eventAction: String) {
        // States without a screenName report nothing, though all four defined states set one.
        m2StatesGraph.currentState.screenName?.let {
            analyticsResolver.reportQuameraCardReaderAction(
                eventAction,
                it,
                readerType = StripeReaderType.M2.value
            )
        }
    }

    class ExitDataObject : BaseExitDataObject()
    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.STRIPE_CONNECT_BLUETOOTH_READER)

    abstract inner class BluetoothReaderStateGraph {
        abstract var currentState: State
        abstract fun nextState()
        abstract fun previousState()
    }

    inner class M2StatesGraph : BluetoothReaderStateGraph() {
        /**
         * The flow starts at Charge, and each move builds a new State, so steps are told apart by
         * their type, not by instance.
         */
        override var currentState: State = State.Charge()
        override fun nextState() {
            // Charge goes to PowerOn, PowerOn to CheckBatteryLevel, and anything else, in practice
            // CheckBatteryLevel, goes to EnableBluetooth.
            currentState = when (currentState) {
                is State.Charge -> State.PowerOn()
                is State.PowerOn -> State.CheckBatteryLevel()
                else -> State.EnableBluetooth()
            }
        }

        override fun previousState() {
            // The else branch maps EnableBluetooth back to CheckBatteryLevel; Charge would map
            // there too, but backPressed finishes instead of calling this at Charge.
            currentState = when (currentState) {
                is State.PowerOn -> State.Charge()
                is State.CheckBatteryLevel -> State.PowerOn()
                else -> State.CheckBatteryLevel()
            }
        }
    }

    /**
     * headerText, headerDsc and image hold Android resource ids; image stays 0 when
     * imageLayoutVisibility is false, as in CheckBatteryLevel.
     */
    sealed class State(
        var headerProgress: Int,
        var headerText: Int,
        var headerDsc: Int,
        var imageLayoutVisibility: Boolean = false,
        var batteryStatusesM2Visibility: Boolean = false,
        var image: Int = 0,
        val screenName: String? = null
    ) {

        companion object {
            var readerType: StripeReaderType = StripeReaderType.M2
        }

        class Charge : State(
            25,
            R.string.stripe_charge_your_reader,
            R.string.stripe_charge_your_m2_dsc,
            true,
            image = R.drawable.charge_your_m2,
            screenName = "charge_your_reader"

        )

        class PowerOn : State(
            40,
            R.string.stripe_power_on_bluetooth_reader,
            R.string.stripe_power_on_reader_m2_dsc,
            true,
            image = R.drawable.power_on_m2,
            screenName = "power_on_your_reader_m2"

        )

        /**
         * The only step that shows the battery status section instead of an image.
         */
        class CheckBatteryLevel : State(
            60,
            R.string.stripe_check_battery_level,
            R.string.stripe_m2_check_battery_level_dsc,
            batteryStatusesM2Visibility = true,
            screenName = "check_the_battery_level"
        )

        class EnableBluetooth : State(
            75,
            R.string.stripe_enable_bluetooth_on_your_phone,
            R.string.stripe_m2_enable_bluetooth_on_your_phone_dsc,
            true,
            image = R.drawable.enable_bt_m2,
            screenName = "enable_bluetooth_on_your_device"
        )
    }
}
