/*
 * Backs a dialog that asks the user to turn on Bluetooth before connecting a card reader. start
 * stores the reader type used to tag analytics events. The switch toggles Bluetooth through
 * utilsResolver and keeps isToggleChecked in step with the state the callback reports. Next
 * finishes with the toggle value as the result, while back finishes with a bare exit object.
 */
package net.quamera.business.mvvm.stripe.bcr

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
     * Assigned in start before its view_opened event is reported, so that first event already
     * carries the type.
     */
    private var readerType: StripeReaderType? = null
    /**
     * Compose state read by the UI, written only by the callback passed to switchBluetoothState.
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
        // StripeConnectBluetoothReaderViewModel calls its onNextClicked again only when
        // isResultOk() is true for this object.
        finishWithResult(ExitDataObject().applyResult(isToggleChecked))
    }

    private fun reportEvent(eventAction: String) {
        // The readerType argument is sent only for M2; for WISE_POS or a null type it is null.
        analyticsResolver.reportQuameraCardReaderAction(
            eventAction,
            "connect_to_bluetooth",
            readerType = readerType?.value.takeIf { readerType == StripeReaderType.M2 }
        )
    }

    class ExitDataObject : BaseExitDataObject()
    class EntryDataObject(
        val readerType: StripeReaderType?,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.STRIPE_BLUETOOTH)
}
