/*
 * Drives the splash dialog that promotes the card reader, reporting each user action to analytics
 * along with the page source the dialog was opened from. start must run first, because pageSource
 * is lateinit and every report reads it. Proceeding opens the dashboard and then closes this
 * dialog through backPressed.
 */
package net.quamera.business.mvvm.stripe.bcr

import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class TryBCRSplashDialogViewModel : BaseViewModel<TryBCRSplashDialogViewModel.EntryDataObject>() {
    class EntryDataObject(
        val pageSource: String,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.TRY_BCR_SPLASH_DIALOG)

    class ExitDataObject : BaseExitDataObject()

    private lateinit var pageSource: String
    /**
     * Cleared on proceed so that the shared backPressed exit does not also report close_clicked.
     */
    private var shouldSendCancelClicked: Boolean = true

    override fun backPressed() {
        if (shouldSendCancelClicked) {
            reportEvent(eventAction = "close_clicked")
        }
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        pageSource = data.pageSource
        reportEvent(eventAction = "view_opened")
    }

    fun onGetQuameraCardReaderClicked() {
        reportEvent(eventAction = "proceed_clicked")
        navigateTo(StripeDashboardViewModel.EntryDataObject(stripeAccount = null))
        // This must be false by the time backPressed checks it on the next line.
        shouldSendCancelClicked = false
        backPressed()
    }

    fun onLearnMoreClicked() {
        reportEvent(eventAction = "info_clicked")
    }

    private fun reportEvent(eventAction: String) {
        analyticsResolver.reportSplashScreenAction(
            eventAction = eventAction,
            screenName = "splash_get_bcr",
            pageSource = pageSource,
        )
    }
}
