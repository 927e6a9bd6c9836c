/*
 * Backs the dialog where the user picks which card reader model to use. Each choice reports
 * proceed_clicked tagged with that reader's value. It then finishes with an ExitDataObject that
 * holds the chosen type. Cancel finishes with selectedReaderType left null, so a null type tells
 * the caller that no reader was picked.
 */
package net.quamera.business.mvvm.stripe.bcr

import net.quamera.business.lib.data.stripe.StripeReaderType
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class StripeChooseDeviceDialogViewModel :
    BaseViewModel<StripeChooseDeviceDialogViewModel.EntryDataObject>() {

    override fun backPressed() {
        reportEvent("cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        reportEvent("view_opened")
    }

    fun onWisePosClicked() {
        reportEvent("proceed_clicked", StripeReaderType.WISE_POS.value)
        finishWithResult(ExitDataObject(StripeReaderType.WISE_POS))
    }

    fun onM2Clicked() {
        reportEvent("proceed_clicked", StripeReaderType.M2.value)
        finishWithResult(ExitDataObject(StripeReaderType.M2))
    }

    /**
     * readerType defaults to null, so the view_opened and cancel_clicked events carry no reader
     * type.
     */
    private fun reportEvent(eventAction: String, readerType: String? = null) {
        analyticsResolver.reportQuameraCardReaderAction(
            eventAction, "reader_selection", readerType = readerType
        )
    }

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.STRIPE_SELECT_DEVICE)
    class ExitDataObject(
        var selectedReaderType: StripeReaderType? = null
    ) : BaseExitDataObject()
}
