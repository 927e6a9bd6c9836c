/*
 * Drives a screen that lets the user switch the device Bluetooth adapter on or off before going on
 * with a card reader. start must run first, because it stores the reader type that every analytics
 * event reads. The switch turns the adapter on or off and also sets whether the next button is
 * enabled. Next or back then ends the screen with an exit object.
 */
package net.quamera.business.mvvm.stripe

import android.bluetooth.BluetoothAdapter
import androidx.lifecycle.MutableLiveData
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.business.lib.data.stripe.StripeReaderType
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils

class StripeBluetoothViewModel : BaseViewModel<StripeBluetoothViewModel.EntryDataObject>() {

    private var readerType: StripeReaderType? = null
    val isNextButtonEnabled: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    private var bluetoothEnabled = false

    override fun backPressed() {
        reportEvent("close_clicked")
        // Back ends the screen with a plain exit object. Unlike onNextClicked, it does not pass
        // the Bluetooth flag.
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        readerType = data.readerType

        reportEvent("view_opened")

        // Next stays disabled until the switch is turned on. postValue delivers the value on the
        // main thread later, so observers do not see it at once.
        isNextButtonEnabled.postValue(false)
    }

    fun switchStateChanged(isChecked: Boolean) {
        if (isChecked) {
            BluetoothAdapter.getDefaultAdapter().enable()
        } else {
            BluetoothAdapter.getDefaultAdapter().disable()
        }

        // The flag follows the switch, not the adapter's real state. It is the value that
        // onNextClicked passes to applyResult.
        bluetoothEnabled = isChecked
        isNextButtonEnabled.postValue(isChecked)
    }

    fun onNextClicked() {
        reportEvent("proceed_clicked")

        finishWithResult(ExitDataObject().applyResult(bluetoothEnabled))
    }

    private fun reportEvent(eventAction: String) {
        // Only an M2 reader adds its value to analytics. Any other type, or null before start,
        // sends null.
        val readerName =
            if (readerType == StripeReaderType.M2) readerType?.value else null

        analyticsResolver.reportQuameraCardReaderAction(
            eventAction,
            "connect_to_bluetooth",
            readerType = readerName,
        )
    }

    class EntryDataObject(val readerType: StripeReaderType?) :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.STRIPE_BLUETOOTH)

    class ExitDataObject : BaseExitDataObject()
}
