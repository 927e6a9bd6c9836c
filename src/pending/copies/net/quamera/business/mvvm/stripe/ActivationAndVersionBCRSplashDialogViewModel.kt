/*
 * Runs a splash dialog that promotes connecting a card reader. Each interaction is logged through
 * the splash-screen analytics with a fixed component and the page source received at start.
 * Proceeding opens the Stripe dashboard, then reuses backPressed to close the dialog.
 */
package net.quamera.business.mvvm.stripe

import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class ActivationAndVersionBCRSplashDialogViewModel : BaseViewModel<ActivationAndVersionBCRSplashDialogViewModel.EntryDataObject>() {

    // Disabled when the dialog is closed after proceeding, so no close event is reported.
    private var shouldSendCancelClicked = true
    /**
     * This is set only in start. Any event reported before start would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var pageSource: String

    class EntryDataObject(val pageSource: String) :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.ACTIVATION_BCR_SPLASH_DIALOG)

    class ExitDataObject : BaseExitDataObject()

    override fun start(data: EntryDataObject) {
        pageSource = data.pageSource
        reportEvent("view_opened")
    }

    override fun backPressed() {
        // The flag stays true unless proceeding cleared it, so a plain back press logs
        // close_clicked.
        if (shouldSendCancelClicked) reportEvent("close_clicked")
        finishWithResult(ExitDataObject())
    }

    fun onConnectQuameraCardReaderCLicked() {
        reportEvent("proceed_clicked")
        navigateTo(StripeDashboardViewModel.EntryDataObject(null))
        shouldSendCancelClicked = false
        // Proceeding therefore logs only proceed_clicked and finishes with the same empty result
        // as a back press.
        backPressed()
    }

    /**
     * This only logs; no screen is opened here.
     */
    fun onLearnMoreClicked() {
        reportEvent("info_clicked")
    }

    private fun reportEvent(eventAction: String) {
        analyticsResolver.reportSplashScreenAction(
            eventAction = eventAction,
            component = "splash_connect_bcr",
            pageSource = pageSource,
        )
    }
}
