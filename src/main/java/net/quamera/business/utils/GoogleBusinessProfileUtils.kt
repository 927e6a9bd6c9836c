/*
 * Gates the Google Business Profile flow and holds the steps its view models share: a cancel
 * confirmation dialog, the locations fetch, and the location comparison that decides the next
 * screen. Both request helpers send a GoogleBusinessProfileRequest call through viewModel.resolve
 * and route the result by navigating with a target screen's EntryDataObject. Both use
 * getGeneralErrorCallback, so a 401 ends the flow through the caller's exit lambda and other
 * errors produce no reaction. The object keeps no state: tokens, ids and the view model all arrive
 * as parameters and are passed on to the next screen.
 */
package net.quamera.business.utils

import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.googlebusinessprofile.GoogleBusinessProfileRequest
import net.quamera.business.lib.connection.response.business.googlebusinessprofile.GoogleBusinessProfileLocationCompareResponse
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileAccount
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileLocationCompareAddressState
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileLocationParams
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileLocationsParams
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileVerificationOption
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileVerificationOptionMethod
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.googlebusinessprofile.GoogleBusinessProfileLocationStatusViewModel
import net.quamera.business.mvvm.googlebusinessprofile.GoogleBusinessProfileLocationsViewModel
import net.quamera.business.mvvm.googlebusinessprofile.GoogleBusinessProfileNoLocationViewModel
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.business.utils.analytics.AnalyticsResolver
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.CircleModalIconParams

object GoogleBusinessProfileUtils {

    /**
     * Returns true if Google Business Profile feature is accessible and config flag is enabled, otherwise false.
     */
    fun isAvailable(cacheResolver: CacheResolver): Boolean {
        // Elvis binds tighter than &&, so this reads as accessible && (flag ?: false): a missing
        // config or a null flag gives false, and the config is read only when the access check
        // passes.
        return AccessLevelUtils.Feature.GOOGLE_BUSINESS_PROFILE.isAccessible(cacheResolver)
            && cacheResolver.getConfig()?.googleBusinessProfileEnabled ?: false
    }

    /**
     * Shows dialog that allows user to cancel and exit current process
     */
    fun showCancelConfirmDialog(
        viewModel: BaseViewModel<*>,
        entrySource: AnalyticsConstants.GoogleBusinessProfileEntrySource,
        entryScreenName: String,
        resourcesResolver: ResourcesResolver,
        analyticsResolver: AnalyticsResolver,
        onCancelConfirmed: () -> Unit
    ) {
        // All three events share the screen name "cancel_process_confirmation" and the same entry
        // source and screen name. Only the action string differs, so every event from this dialog
        // is grouped under one screen.
        fun reportEvent(action: String) {
            analyticsResolver.reportGoogleBusinessProfileAction(
                "cancel_process_confirmation",
                action,
                entrySource,
                entryScreenName
            )
        }
        // The opening event is logged each time this helper is called, before navigation is
        // requested.
        reportEvent(action = "view_opened")
        // The primary black button declines and only logs, which leaves the user in the flow. The
        // secondary button confirms: it logs "proceed_clicked" first and then runs
        // onCancelConfirmed. Dismissing logs the same "cancel_clicked" as declining, so analytics
        // cannot tell those two apart.
        viewModel.navigateTo(
            entryDataObject = ConfirmDialogViewModel.EntryDataObject(
                icon = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(
                        iconId = R.drawable.control_info_large
                    ),
                    type = CircleModalIconParams.Type.Info
                ),
                header = resourcesResolver.getString(R.string.google_business_profile_cancel_title),
                paragraph = resourcesResolver.getString(R.string.google_business_profile_cancel_description),
                firstButton = ConfirmDialogViewModel.ButtonData(
                    text = resourcesResolver.getString(R.string.google_business_profile_cancel_decline),
                    type = ActionButtonParams.Type.Primary(ActionButtonParams.PrimaryColor.Black),
                    onClick = {
                        reportEvent(action = "cancel_clicked")
                    }
                ),
                secondButton = ConfirmDialogViewModel.ButtonData(
                    text = resourcesResolver.getString(R.string.google_business_profile_cancel_confirm),
                    type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.Cancel),
                    onClick = {
                        reportEvent(action = "proceed_clicked")
                        onCancelConfirmed()
                    }
                ),
                onDismiss = {
                    reportEvent(action = "cancel_clicked")
                }
            )
        )
    }

    /**
     * Requests locations related to Google Business Profile for the specific business,
     * opens proper screen or exits the process on unauthorized error
     */
    fun requestAndHandleLocations(
        viewModel: BaseViewModel<*>,
        businessId: Int,
        entrySource: AnalyticsConstants.GoogleBusinessProfileEntrySource,
        oauthToken: String,
        account: GoogleBusinessProfileAccount,
        onExitProcessOnError: () -> Unit
    ) {
        // A null account id returns at once. No request is made, no screen opens and
        // onExitProcessOnError is not called, so the caller gets no signal.
        val nonNullAccountId = account.accountId ?: return //if account id is null, do nothing
        // On error, the shared callback wraps onExitProcessOnError in a lambda that ignores the
        // response. With no onUnhandledError passed, only a 401 has an effect; any other failure
        // leaves the user on the current screen.
        viewModel.resolve(
            request = viewModel.getRequestEndpoint(GoogleBusinessProfileRequest::class.java)
                .postForLocations(
                    businessId = businessId,
                    params = GoogleBusinessProfileLocationsParams(
                        oauthToken = oauthToken,
                        accountId = nonNullAccountId
                    )
                ),
            onSuccess = { locationsResponse ->
                val locations = locationsResponse.locations.orEmpty()
                if (locations.isEmpty()) {
                    // A null locations list is turned into an empty one, so both null and empty
                    // lead here. The token and the non-null account id are carried forward so this
                    // screen has the same context as the list screen.
                    viewModel.navigateTo(
                        entryDataObject = GoogleBusinessProfileNoLocationViewModel.EntryDataObject(
                            entrySource = entrySource,
                            oauthToken = oauthToken,
                            accountId = nonNullAccountId
                        )
                    )
                } else {
                    // The non-empty list is passed on unchanged, together with the same token and
                    // account id.
                    viewModel.navigateTo(
                        entryDataObject = GoogleBusinessProfileLocationsViewModel.EntryDataObject(
                            entrySource = entrySource,
                            oauthToken = oauthToken,
                            accountId = nonNullAccountId,
                            locations = locations
                        )
                    )
                }
            },
            onError = getGeneralErrorCallback(onExitProcess = { onExitProcessOnError() })
        )
    }

    /**
     * Requests comparison for the specific Google Business Profile location,
     * opens proper screen if data matches, otherwise invokes [onDataDoesNotMatch]; exits the process on unauthorized error
     */
    fun requestAndHandleLocationCompare(
        viewModel: BaseViewModel<*>,
        businessId: Int,
        entrySource: AnalyticsConstants.GoogleBusinessProfileEntrySource,
        entryScreenName: String,
        oauthToken: String,
        accountId: String,
        locationId: String,
        onDataDoesNotMatch: (GoogleBusinessProfileLocationCompareResponse) -> Unit,
        onExitProcessOnError: () -> Unit
    ) {
        // The request sends only the token and locationId. accountId is not part of the request
        // and is only forwarded to the status screen. If the response has a null compare, nothing
        // happens: no navigation and no callback.
        viewModel.resolve(
            request = viewModel.getRequestEndpoint(GoogleBusinessProfileRequest::class.java)
                .postForLocationCompare(
                    businessId = businessId,
                    params = GoogleBusinessProfileLocationParams(
                        oauthToken = oauthToken,
                        locationId = locationId
                    )
                ),
            onSuccess = { compareResponse ->
                val compare = compareResponse.compare
                if (compare != null) {
                    // All three checks must pass for the status screen. For example, title true,
                    // category true and address in any state other than MATCH goes to
                    // onDataDoesNotMatch, and so does title false with everything else matching.
                    if (compare.title && compare.category && compare.address == GoogleBusinessProfileLocationCompareAddressState.MATCH) {
                        viewModel.navigateTo(
                            entryDataObject = GoogleBusinessProfileLocationStatusViewModel.EntryDataObject(
                                entrySource = entrySource,
                                entryScreenName = entryScreenName,
                                oauthToken = oauthToken,
                                accountId = accountId,
                                locationId = locationId
                            )
                        )
                    } else {
                        // The whole response is handed over, not just compare, so the caller has
                        // everything the backend returned.
                        onDataDoesNotMatch(compareResponse)
                    }
                }
            },
            onError = getGeneralErrorCallback(onExitProcess = { onExitProcessOnError() })
        )
    }

    /**
     * Provides general error callback handling unsuccessful API calls carried out to Google Business Profile API through Quamera backend.
     * @param onExitProcess invoked when unauthorized (401) error occurred and current process should be exited
     * @param onUnhandledError invoked when any other error occurred, optional
     */
    fun getGeneralErrorCallback(onExitProcess: (BaseResponse) -> Unit, onUnhandledError: ((BaseResponse) -> Unit)? = null): (BaseResponse) -> Unit = { baseResponse ->
        if (baseResponse.httpStatusCode == 401) {
            // Only an exact 401 counts as an exit. A 403 or 500, for example, goes to
            // onUnhandledError instead.
            onExitProcess(baseResponse)
        } else {
            // When onUnhandledError is null, which is the case for both request helpers in this
            // object, non-401 errors are silently ignored.
            onUnhandledError?.invoke(baseResponse)
        }
    }

    /**
     * Returns true if provided [Google Business Profile verification option][GoogleBusinessProfileVerificationOption] is manual verification and has non-empty confirmation data
     */
    fun isManualVerificationOption(option: GoogleBusinessProfileVerificationOption) =
        option.method in GoogleBusinessProfileVerificationOptionMethod.manualMethods && !option.confirmationData.isNullOrEmpty()
}
