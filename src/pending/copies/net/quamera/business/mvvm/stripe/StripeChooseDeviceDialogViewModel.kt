/*
 * Holds the state of the dialog where the user picks a card reader model. Each model button logs
 * "proceed_clicked" with that model's value, then closes the dialog with an ExitDataObject that
 * carries the chosen StripeReaderType. Back logs "cancel_clicked" and closes with
 * selectedReaderType left null, which is how the caller can tell a cancel from a choice. All
 * events use the "reader_selection" category.
 */
package net.quamera.business.mvvm.stripe

import net.quamera.business.lib.data.stripe.StripeReaderType
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class StripeChooseDeviceDialogViewModel : BaseViewModel<StripeChooseDeviceDialogViewModel.EntryDataObject>() {

    override fun backPressed() {
        reportEvent("cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        reportEvent("view_opened")
    }

    fun onWisePosClicked() {
        reportEvent(
            eventAction = "proceed_clicked",
            readerType = StripeReaderType.WISE_POS.value
        )
        finishWithResult(ExitDataObject(StripeReaderType.WISE_POS))
    }

    fun onM2Clicked() {
        reportEvent(
            eventAction = "proceed_clicked",
            readerType = StripeReaderType.M2.value
        )
        finishWithResult(ExitDataObject(StripeReaderType.M2))
    }

    /**
     * readerType defaults to null, so the view-opened and cancel events carry no model.
     */
    private fun reportEvent(eventAction: String, readerType: String? = null) {
        analyticsResolver.reportQuameraCardReaderAction(
            eventAction = eventAction,
            eventCategory = "reader_selection",
            readerType = readerType
        )
    }

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.STRIPE_SELECT_DEVICE)

    class ExitDataObject(var selectedReaderType: StripeReaderType? = null) : BaseExitDataObject()
}
