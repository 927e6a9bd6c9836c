/*
 * Walks the user through setting up an M2 Bluetooth reader in four steps: Charge, PowerOn,
 * CheckBatteryLevel and EnableBluetooth. M2StatesGraph holds the current step, and updateViews
 * pushes it to the state LiveData, which the screen observes. On the last step, Next checks
 * permissions on Android 12 and later, then opens either the Bluetooth dialog or the reader
 * chooser. Their results return through beBackWithData, which either finishes the flow, goes back
 * to the Bluetooth step or tries to connect again.
 */
package net.quamera.business.mvvm.stripe

import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import android.os.Build

import androidx.lifecycle.MutableLiveData

import net.quamera.business.R
import net.quamera.business.lib.data.stripe.StripeReaderType
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.PermissionUtilsOld
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class StripeConnectBluetoothReaderViewModel : BaseViewModel<StripeConnectBluetoothReaderViewModel.EntryDataObject>() {

    /**
     * Receives a new State instance on every step change, because the graph builds a fresh object
     * for each transition.
     */
    val state = MutableLiveData<State>()

    /**
     * Starts at Charge and changes only through nextState, previousState and the reset in
     * beBackWithData.
     */
    private val m2StatesGraph = M2StatesGraph()

    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is StripeChooseReaderViewModel.ExitDataObject -> {
                // The reader chooser has finished. Either the whole flow ends with an OK result,
                // or the user returns to the EnableBluetooth step to try again.
                if (data.shouldFinishConnectionProcess) {
                    finishWithResult(ExitDataObject().applyResultOk())
                } else {
                    // going back to the step with enabling bluetooth
                    m2StatesGraph.currentState = State.EnableBluetooth()
                    updateViews()
                }
            }

            is StripeBluetoothDialogViewModel.ExitDataObject -> {
                // If the result is not OK, nothing happens and the user stays on the
                // EnableBluetooth step. If it is OK, onNextClicked runs again from that step,
                // which repeats the permission check and then the Bluetooth check.
                if (data.isResultOk()) {
                    // if bluetooth turned on -> start connecting
                    onNextClicked()
                }
            }
        }
    }

    override fun backPressed() {
        // Only Charge has headerProgress 25, so back on the first step leaves the screen.
        if (m2StatesGraph.currentState.headerProgress == 25) {
            finishWithResult(ExitDataObject())
        } else {
            // "cancel_clicked" is logged under the step being left and "view_opened" under the
            // step being returned to, so the order of these calls matters.
            reportEvent("cancel_clicked")
            // The Charge case never reaches this line, because of the check above. From
            // EnableBluetooth it goes back to CheckBatteryLevel.
            m2StatesGraph.previousState()
            reportEvent("view_opened")
            updateViews()
        }
    }

    override fun start(data: EntryDataObject) {
        updateViews()
    }

    fun onNextClicked() {
        // Only the last step leaves this screen. The earlier steps just move forward.
        if (m2StatesGraph.currentState is State.EnableBluetooth) {

            // on Android 12+ bluetooth permissions are checked first, then the
            // bluetooth dialog or the reader selection is opened
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                utilsResolver.checkPermissionGroup(
                    PermissionUtilsOld.PermissionGroupName.BLUETOOTH,
                    object : PermissionUtilsOld.SimplePermissionsListener(true, true) {
                        override fun onPermissionChecked(
                            permissionGroupName: PermissionUtilsOld.PermissionGroupName,
                            granted: Boolean
                        ) {
                            // If permission is denied, nothing happens and the user stays on the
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
            // The EnableBluetooth case is handled above, so the last step never reaches this line.
            m2StatesGraph.nextState()
            reportEvent("view_opened")
            updateViews()
        }
    }

    /**
     * Both destinations are opened for the M2 reader type. If Bluetooth is off, the Bluetooth
     * dialog opens; if it is on, the reader chooser opens.
     */
    fun tryToConnectToDeviceAfterCheckingPermissions() {
        navigateTo(
            if (!utilsResolver.isBluetoothEnabled()) {
                StripeBluetoothDialogViewModel.EntryDataObject(StripeReaderType.M2)
            } else {
                StripeChooseReaderViewModel.EntryDataObject(StripeReaderType.M2)
            }
        )
    }

    fun updateViews() {
        // postValue can be called from any thread, but several quick posts may reach observers
        // only as the latest value.
        state.postValue(m2StatesGraph.currentState)
    }

    private fun reportEvent(eventAction: String) {
        // A step without a screenName logs nothing. All four States defined here set one.
        m2StatesGraph.currentState.screenName?.let {
            analyticsResolver.reportQuameraCardReaderAction(
                eventAction = eventAction,
                eventCategory = it,
                readerType = StripeReaderType.M2.value
            )
        }
    }

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.STRIPE_CONNECT_BLUETOOTH_READER)

    class ExitDataObject : BaseExitDataObject()

    abstract inner class BluetoothReaderStateGraph {
        abstract fun nextState()
        abstract fun previousState()
        abstract var currentState: State
    }

    inner class M2StatesGraph : BluetoothReaderStateGraph() {

        /**
         * Transitions build new State objects, so the code checks steps with `is` rather than by
         * identity.
         */
        override var currentState: State = State.Charge()

        override fun nextState() {
            // Charge goes to PowerOn, PowerOn to CheckBatteryLevel, and anything else goes to
            // EnableBluetooth, so EnableBluetooth stays where it is.
            currentState = when (currentState) {
                is State.Charge -> {
                    State.PowerOn()
                }
                is State.PowerOn -> {
                    State.CheckBatteryLevel()
                }
                else -> {
                    State.EnableBluetooth()
                }
            }
        }

        override fun previousState() {
            // This is the reverse order. Both Charge and EnableBluetooth fall into the else branch
            // and go to CheckBatteryLevel.
            currentState = when (currentState) {
                is State.PowerOn -> {
                    State.Charge()
                }
                is State.CheckBatteryLevel -> {
                    State.PowerOn()
                }
                else -> {
                    State.CheckBatteryLevel()
                }
            }
        }
    }

    /**
     * Each step's display data: headerProgress is 25, 40, 60 or 75; headerText and headerDsc are
     * string resource ids; image is a drawable id. The two visibility flags choose between showing
     * the image layout and showing the M2 battery statuses.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    sealed class State private constructor(
        var headerProgress: Int,
        var headerText: Int,
        var headerDsc: Int,
        var imageLayoutVisibility: Boolean = false,
        var batteryStatusesM2Visibility: Boolean = false,
        var image: Int = 0,
        val screenName: String? = null,
    ) {
        companion object {
            var readerType: StripeReaderType = StripeReaderType.M2
        }

        class Charge : State(
            headerProgress = 25,
            headerText = R.string.stripe_charge_your_reader,
            headerDsc = R.string.stripe_charge_your_m2_dsc,
            imageLayoutVisibility = true,
            batteryStatusesM2Visibility = false,
            image = R.drawable.charge_your_m2,
            screenName = "charge_your_reader"
        )

        class PowerOn : State(
            headerProgress = 40,
            headerText = R.string.stripe_power_on_bluetooth_reader,
            headerDsc = R.string.stripe_power_on_reader_m2_dsc,
            imageLayoutVisibility = true,
            batteryStatusesM2Visibility = false,
            image = R.drawable.power_on_m2,
            screenName = "power_on_your_reader_m2"
        )

        /**
         * image is 0 here, matching the hidden image layout; this step shows the battery statuses
         * instead.
         */
        class CheckBatteryLevel : State(
            headerProgress = 60,
            headerText = R.string.stripe_check_battery_level,
            headerDsc = R.string.stripe_m2_check_battery_level_dsc,
            imageLayoutVisibility = false,
            batteryStatusesM2Visibility = true,
            image = 0,
            screenName = "check_the_battery_level"

        )

        class EnableBluetooth : State(
            headerProgress = 75,
            headerText = R.string.stripe_enable_bluetooth_on_your_phone,
            headerDsc = R.string.stripe_m2_enable_bluetooth_on_your_phone_dsc,
            imageLayoutVisibility = true,
            batteryStatusesM2Visibility = false,
            image = R.drawable.enable_bt_m2,
            screenName = "enable_bluetooth_on_your_device"
        )
    }
}
