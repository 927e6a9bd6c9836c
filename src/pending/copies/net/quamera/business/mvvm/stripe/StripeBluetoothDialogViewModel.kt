/*
 * Holds the state of the dialog that asks the user to turn on Bluetooth. start stores the reader
 * type and logs the opening. The switch asks the platform to change the Bluetooth state, and its
 * callback updates isToggleChecked. Next closes the dialog with the toggle value as the result,
 * while back closes it with a plain ExitDataObject. Every analytics event is filed under
 * "connect_to_bluetooth".
 */
package net.quamera.business.mvvm.stripe

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import net.quamera.business.lib.data.stripe.StripeReaderType
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class StripeBluetoothDialogViewModel : BaseViewModel<StripeBluetoothDialogViewModel.EntryDataObject>() {

    /**
     * Set only in start, so an event reported before start would carry no reader type.
     */
    private var readerType: StripeReaderType? = null

    /**
     * Compose-observable state that is written only from the switchBluetoothState callback, not
     * when the switch is tapped.
     */
    var isToggleChecked by mutableStateOf(false)

    override fun backPressed() {
        reportEvent("close_clicked")
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        readerType = data.readerType
        reportEvent("view_opened")
    }

    fun onSwitchClicked() {
        utilsResolver.switchBluetoothState { isToggleChecked = it }
    }

    fun onNextClicked() {
        reportEvent("proceed_clicked")
        // The caller receives the toggle value as this dialog's result.
        finishWithResult(ExitDataObject().applyResult(isToggleChecked))
    }

    private fun reportEvent(eventAction: String) {
        analyticsResolver.reportQuameraCardReaderAction(
            eventAction = eventAction,
            eventCategory = "connect_to_bluetooth",
            readerType = if (readerType == StripeReaderType.M2) readerType?.value else null,
        )
    }

    class EntryDataObject(val readerType: StripeReaderType) :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.STRIPE_BLUETOOTH)

    class ExitDataObject : BaseExitDataObject()
}
