/*
 * Handles the step for a Google Business Profile account that has no locations, where the user
 * either cancels or goes on to add a location. Every user action is reported to analytics under
 * "no_locations", along with the entry source this screen was opened with. Proceeding opens the
 * location-add screen. An OK result coming back from it makes this screen finish with OK as well.
 * A confirmed cancel also finishes with OK, while back press finishes without it.
 */
package net.quamera.business.mvvm.googlebusinessprofile

import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.utils.GoogleBusinessProfileUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class GoogleBusinessProfileNoLocationViewModel(private val data: EntryDataObject, resolvers: Resolvers) :
    BaseViewModel<GoogleBusinessProfileNoLocationViewModel.EntryDataObject>(resolvers) {

    init {
        reportEvent("view_opened")
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        // Results from any other screen, and a location-add result without OK, are ignored and
        // leave this screen open.
        if (data is GoogleBusinessProfileLocationAddViewModel.ExitDataObject && data.isResultOk()) {
            finishWithResult(ExitDataObject().applyResultOk())
        }
    }

    override fun backPressed() {
        reportEvent("cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    fun onCancelClicked() {
        reportEvent("cancel_process_clicked")
        GoogleBusinessProfileUtils.showCancelConfirmDialog(
            this,
            data.entrySource,
            SCREEN_NAME,
            resourcesResolver,
            analyticsResolver,
        ) {
            // Runs only once the user confirms in the dialog.
            // GoogleBusinessProfileStartViewModel.beBackWithData finishes when it receives this OK
            // result.
            finishWithResult(ExitDataObject().applyResultOk())
        }
    }

    fun onProceedClicked() {
        reportEvent("proceed_clicked")
        // The token and account id are passed on unchanged, and locationsCount is fixed at 0 on
        // this path.
        navigateTo(
            GoogleBusinessProfileLocationAddViewModel.EntryDataObject(
                entrySource = data.entrySource,
                oauthToken = data.oauthToken,
                accountId = data.accountId,
                locationsCount = 0,
            )
        )
    }

    private fun reportEvent(eventAction: String) {
        analyticsResolver.reportGoogleBusinessProfileAction(
            screenName = SCREEN_NAME,
            eventAction = eventAction,
            entrySource = data.entrySource,
        )
    }

    class EntryDataObject(
        val entrySource: AnalyticsConstants.GoogleBusinessProfileEntrySource,
        val oauthToken: String,
        val accountId: String,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.GOOGLE_BUSINESS_PROFILE_NO_LOCATION)

    class ExitDataObject : BaseExitDataObject()

    companion object {
        private const val SCREEN_NAME = "no_locations"
    }
}
