/*
 * Shows a splash dialog that offers to connect a card reader, and reports each user action as an
 * analytics event tagged with the page source given to start. Because pageSource is lateinit,
 * start must run before any event is reported. The proceed action opens the Stripe dashboard, then
 * closes the dialog through backPressed with the close event turned off.
 */
package net.quamera.business.mvvm.stripe.bcr

import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class ActivationAndVersionBCRSplashDialogViewModel :
    BaseViewModel<ActivationAndVersionBCRSplashDialogViewModel.EntryDataObject>() {
    /**
     * Assigned only in start, and read by every reportEvent call, so reporting before start throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pageSource: String
    /**
     * Cleared only on the proceed path, so only user-initiated closes report close_clicked.
     */
    private var shouldSendCancelClicked = true

    override fun backPressed() {
        if (shouldSendCancelClicked)
            reportEvent("close_clicked")

        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        pageSource = data.pageSource

        reportEvent("view_opened")
    }

    fun onConnectQuameraCardReaderCLicked() {
        reportEvent("proceed_clicked")

        navigateTo(StripeDashboardViewModel.EntryDataObject(null))

        // Close this dialog without reporting the close event
        shouldSendCancelClicked = false
        // Reuses the normal close path to finish with an ExitDataObject, and the cleared flag
        // means only proceed_clicked is reported here.
        backPressed()
    }

    fun onLearnMoreClicked() {
        reportEvent("info_clicked")
    }

    private fun reportEvent(eventAction: String) {
        analyticsResolver.reportSplashScreenAction(
            eventAction,
            "splash_connect_bcr",
            pageSource
        )
    }

    class EntryDataObject(
        val pageSource: String
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.ACTIVATION_BCR_SPLASH_DIALOG)

    class ExitDataObject : BaseExitDataObject()
}
