/*
 * Drives a splash dialog that offers a card reader: it reports view, proceed, info and close
 * events tagged with the page source from the entry data, and on proceed opens the Stripe
 * dashboard before closing itself. start must run before any other method, since each report reads
 * the lateinit pageSource.
 */
package net.quamera.business.mvvm.stripe

import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class TryBCRSplashDialogViewModel : BaseViewModel<TryBCRSplashDialogViewModel.EntryDataObject>() {

    private lateinit var pageSource: String
    private var shouldSendCancelClicked = true

    override fun backPressed() {
        if (shouldSendCancelClicked) {
            reportEvent("close_clicked")
        }
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        pageSource = data.pageSource
        reportEvent("view_opened")
    }

    fun onGetQuameraCardReaderClicked() {
        reportEvent("proceed_clicked")
        navigateTo(StripeDashboardViewModel.EntryDataObject(null))
        // Cleared before backPressed so closing after proceed does not also report close_clicked.
        shouldSendCancelClicked = false
        backPressed()
    }

    fun onLearnMoreClicked() {
        reportEvent("info_clicked")
    }

    private fun reportEvent(eventAction: String) {
        analyticsResolver.reportSplashScreenAction(eventAction, "splash_get_bcr", pageSource)
    }

    class EntryDataObject(
        val pageSource: String,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.TRY_BCR_SPLASH_DIALOG)

    class ExitDataObject : BaseExitDataObject()
}
