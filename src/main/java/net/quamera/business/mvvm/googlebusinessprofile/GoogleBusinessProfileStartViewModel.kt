/*
 * Starts the Google Business Profile connection flow. On proceed it obtains an OAuth token, asks
 * the backend for the business's accounts and routes by how many come back. Exactly one account
 * goes straight to the shared location handling in GoogleBusinessProfileUtils; zero or several
 * open the accounts screen to choose from. Every action is reported to analytics as
 * "starting_page" with the entry source. This screen finishes when the accounts, no-location or
 * locations screen returns OK, when a request error ends the process, or on back press or a
 * confirmed cancel.
 */
package net.quamera.business.mvvm.googlebusinessprofile

import net.quamera.business.lib.connection.request.business.googlebusinessprofile.GoogleBusinessProfileRequest
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileAccountsParams
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.utils.GoogleBusinessProfileUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.letNotEmpty
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class GoogleBusinessProfileStartViewModel(private val data: EntryDataObject, resolvers: Resolvers) :
    BaseViewModel<GoogleBusinessProfileStartViewModel.EntryDataObject>(resolvers) {

    init {
        reportEvent("view_opened")
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        // The cast is needed so that isResultOk can be read from the three checked types. The exit
        // passed up here carries no OK flag, unlike the exits on the error paths in
        // onProceedClicked.
        if ((data is GoogleBusinessProfileAccountsViewModel.ExitDataObject ||
                    data is GoogleBusinessProfileNoLocationViewModel.ExitDataObject ||
                    data is GoogleBusinessProfileLocationsViewModel.ExitDataObject) &&
            (data as BaseExitDataObject).isResultOk()
        ) {
            finishWithResult(ExitDataObject())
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
            // Unlike the error paths, a confirmed cancel finishes without the OK flag.
            finishWithResult(ExitDataObject())
        }
    }

    fun onProceedClicked() {
        reportEvent("proceed_clicked")
        // The callback receives the token. letNotEmpty runs the request only for a non-empty
        // token; when it yields null, the elvis reports "token_error" and nothing else happens, so
        // the screen stays open.
        externalToolsResolver.googleAuthBusinessProfileObtainToken { token ->
            token.letNotEmpty { oauthToken ->
                reportEvent("token_obtained")

                // Accounts are routed by count, and a null list is treated as empty. For example,
                // [A] goes directly to location handling with A, while [] or [A, B] opens the
                // accounts screen. The same token is sent in the request and passed on to the next
                // step. The error path builds its handler with getGeneralErrorCallback, and the
                // location error callback does the same: both finish this screen with OK, unlike
                // back press and cancel.
                resolve(
                    getRequestEndpoint<GoogleBusinessProfileRequest>()
                        .postForAccounts(
                            businessId = getBusinessId(),
                            params = GoogleBusinessProfileAccountsParams(
                                oauthToken = oauthToken,
                            )
                        ),
                    onSuccess = { response ->
                        val accounts = response.accounts.orEmpty()
                        if (accounts.size == 1) {
                            // one google account, continue with it
                            GoogleBusinessProfileUtils.requestAndHandleLocations(
                                viewModel = this,
                                businessId = getBusinessId(),
                                entrySource = data.entrySource,
                                oauthToken = oauthToken,
                                account = accounts.first(),
                                onExitProcessOnError = {
                                    finishWithResult(ExitDataObject().applyResultOk())
                                },
                            )
                        } else {
                            // multiple or no google accounts go to the accounts screen
                            navigateTo(
                                GoogleBusinessProfileAccountsViewModel.EntryDataObject(
                                    entrySource = data.entrySource,
                                    oauthToken = oauthToken,
                                    accounts = accounts,
                                )
                            )
                        }
                    },
                    onError = GoogleBusinessProfileUtils.getGeneralErrorCallback(
                        onExitProcess = {
                            finishWithResult(ExitDataObject().applyResultOk())
                        }
                    ),
                )
            } ?: reportEvent("token_error")
        }
    }

    /**
     * Sends one analytics action tagged with SCREEN_NAME and the entry source given at creation.
     * It is used by init, back press, cancel and each stage of the proceed flow.
     */
    private fun reportEvent(eventAction: String) {
        analyticsResolver.reportGoogleBusinessProfileAction(
            screenName = SCREEN_NAME,
            eventAction = eventAction,
            entrySource = data.entrySource,
        )
    }

    class EntryDataObject(
        val entrySource: AnalyticsConstants.GoogleBusinessProfileEntrySource,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.GOOGLE_BUSINESS_PROFILE_START)

    class ExitDataObject : BaseExitDataObject()

    companion object {
        private const val SCREEN_NAME = "starting_page"
    }
}
