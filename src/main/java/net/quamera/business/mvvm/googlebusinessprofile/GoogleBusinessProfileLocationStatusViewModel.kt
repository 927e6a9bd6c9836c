/*
 * Saves a chosen Google Business Profile location, then checks its verification status and reacts
 * to it. Depending on the answer it closes, tries automatic verification, opens a manual
 * verification screen, or shows a status card. Network responses write the nullable status flow,
 * and viewState maps it to Loading, Unverified or a Regular card. The request callbacks share two
 * flags: one stops beBackToActivity from starting a status check while a request is pending, and
 * the other blocks another automatic attempt once one has succeeded. Each analytics event carries
 * the current status, the previous status and the verified method.
 */
package net.quamera.business.mvvm.googlebusinessprofile

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull

import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.googlebusinessprofile.GoogleBusinessProfileRequest
import net.quamera.business.lib.connection.response.business.googlebusinessprofile.GoogleBusinessProfileLocationStatusResponse
import net.quamera.business.lib.connection.response.business.googlebusinessprofile.GoogleBusinessProfileVerificationOptionsResponse
import net.quamera.business.lib.connection.response.business.googlebusinessprofile.GoogleBusinessProfileVerifyResponse
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileLocationParams
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileLocationStatus
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileSaveParams
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileVerificationOption
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileVerificationOptionMethod
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileVerifyParams
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.utils.GoogleBusinessProfileUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/**
 * Holds its state only in memory; data supplies the OAuth token and the location and account ids
 * used by every request.
 */
class GoogleBusinessProfileLocationStatusViewModel(
    private val data: EntryDataObject,
    resolvers: Resolvers
) : BaseViewModel<GoogleBusinessProfileLocationStatusViewModel.EntryDataObject>(resolvers) {

    companion object {
        /**
         * Sent with every analytics event and passed to the cancel dialog, so all events from this
         * screen share one name.
         */
        private const val SCREEN_NAME = "location_status"
    }

    /**
     * Each request sets this to true when it starts and back to false when it answers, so
     * returning to the screen mid-request does not start a second status check. The save request
     * in init does not touch it.
     */
    private var skipStatusUpdatingInBeBackToActivity = false
    /**
     * Set to true only after an AUTO verify succeeds, so the status check that follows cannot
     * trigger AUTO again.
     */
    private var skipTryingToAutoVerify = false
    /**
     * Reported as verificationMethod in every later event; it comes from the manual screen's exit
     * data or is set to AUTO.
     */
    private var successfullyVerifiedOptionMethod: GoogleBusinessProfileVerificationOptionMethod? = null

    /**
     * Stays null until the first status arrives, and filterNotNull keeps viewState at Loading
     * until then.
     */
    private val status = MutableStateFlow<GoogleBusinessProfileLocationStatus?>(null)
    /**
     * UNVERIFIED maps to the Unverified state; every other status maps to a Regular card built by
     * createRegularViewState.
     */
    val viewState: StateFlow<ViewState> = status.filterNotNull().mapAsStateInViewModelScope(
        initialValue = ViewState.Loading,
        transform = { locationStatus ->
            if (locationStatus == GoogleBusinessProfileLocationStatus.UNVERIFIED) {
                ViewState.Unverified
            } else {
                createRegularViewState(locationStatus)
            }
        }
    )

    /**
     * Saves the location for the business without a progress indicator and ignores the response.
     * The status is requested only from beBackToActivity and after an automatic verify, not from
     * here, and nothing chains it to this save.
     */
    init {
        resolve(
            getRequestEndpoint<GoogleBusinessProfileRequest>().postSaveProfile(
                businessId = getBusinessId(),
                params = GoogleBusinessProfileSaveParams(
                    oauthToken = data.oauthToken,
                    accountId = data.accountId,
                    locationId = data.locationId
                )
            ),
            { },
            showProgress = false
        )
    }

    /**
     * Only exit data from the manual verification screen is handled. An OK result closes this
     * screen too; otherwise the method that screen verified with is kept for analytics.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        if (data is GoogleBusinessProfileManualVerificationViewModel.ExitDataObject) {
            if (data.isResultOk()) {
                closeView()
            } else {
                successfullyVerifiedOptionMethod = data.successfullyVerifiedOptionMethod
            }
        }
    }

    override fun beBackToActivity() {
        super.beBackToActivity()

        // A pending request has already set the flag, so no overlapping status request starts.
        if (!skipStatusUpdatingInBeBackToActivity) {
            requestLocationStatus()
        }
    }

    /**
     * In the UNVERIFIED state, back goes through the cancel confirmation. In any other state,
     * including before any status has arrived, it reports cancel_clicked and closes at once.
     */
    override fun backPressed() {
        if (status.value == GoogleBusinessProfileLocationStatus.UNVERIFIED) {
            onCancelClicked()
        } else {
            reportEvent("cancel_clicked")
            closeView()
        }
    }

    fun onCancelClicked() {
        reportEvent("cancel_process_clicked")

        // The trailing lambda closes the screen; the dialog helper decides whether and when to
        // call it.
        GoogleBusinessProfileUtils.showCancelConfirmDialog(
            this,
            data.entrySource,
            SCREEN_NAME,
            resourcesResolver,
            analyticsResolver
        ) {
            closeView()
        }
    }

    fun onVerifyInGoogleClicked() {
        reportEvent("proceed_clicked")

        // In the Unverified state the locations page opens at once. Otherwise verification options
        // are requested first, and the page opens only when neither automatic nor manual
        // verification can start.
        if (status.value == GoogleBusinessProfileLocationStatus.UNVERIFIED) {
            openLocationsUrl()
        } else {
            requestVerificationOptions {
                openLocationsUrl()
            }
        }
    }

    fun onPreviewInGoogleClicked() {
        reportEvent("proceed_clicked")

        // locationId fills the first %s and accountId the second.
        utilsResolver.openUrlInExternalBrowser(
            StringUtils.formatSafe(
                "https://business.google.com/n/%s/profile?fid=%s",
                data.locationId,
                data.accountId
            )
        )
    }

    /**
     * Sets the skip flag before the call and clears it in the success callback, so
     * beBackToActivity cannot issue a duplicate request while this one is pending.
     */
    private fun requestLocationStatus() {
        skipStatusUpdatingInBeBackToActivity = true

        resolve(
            getRequestEndpoint<GoogleBusinessProfileRequest>().postForLocationStatus(
                businessId = getBusinessId(),
                params = GoogleBusinessProfileLocationParams(
                    oauthToken = data.oauthToken,
                    locationId = data.locationId
                )
            ),
            { response: GoogleBusinessProfileLocationStatusResponse ->
                skipStatusUpdatingInBeBackToActivity = false

                // A null status closes the screen. UNVERIFIED tries to start verification before
                // anything is shown. Any other status is shown directly, for example PENDING gives
                // an hourglass card with the Warning type.
                when (val locationStatus = response.status) {
                    null -> {
                        closeView()
                    }

                    GoogleBusinessProfileLocationStatus.UNVERIFIED -> {
                        requestVerificationOptions {
                            // No verification could be started, so show the unverified state
                            setLocationStatus(locationStatus)
                        }
                    }

                    else -> {
                        setLocationStatus(locationStatus)
                    }
                }
            },
            onError = GoogleBusinessProfileUtils.getGeneralErrorCallback(
                {
                    // The error helper picks which of the two lambdas runs. Both end the screen,
                    // but only the second clears the skip flag first.
                    finishWithResult(ExitDataObject().applyResultOk())
                },
                {
                    skipStatusUpdatingInBeBackToActivity = false
                    closeView()
                }
            )
        )
    }

    /**
     * noOptionsOrErrorFallback runs when neither automatic nor manual verification can start, or
     * on the helper's second error path.
     */
    private fun requestVerificationOptions(noOptionsOrErrorFallback: () -> Unit) {
        skipStatusUpdatingInBeBackToActivity = true

        resolve(
            getRequestEndpoint<GoogleBusinessProfileRequest>().postForVerificationOptions(
                businessId = getBusinessId(),
                params = GoogleBusinessProfileLocationParams(
                    oauthToken = data.oauthToken,
                    locationId = data.locationId
                )
            ),
            { response: GoogleBusinessProfileVerificationOptionsResponse ->
                skipStatusUpdatingInBeBackToActivity = false

                // Null options become an empty list, which fails both eligibility checks and so
                // runs the fallback.
                val options = response.options ?: emptyList()

                // For example, options that contain AUTO while auto verification has not yet
                // succeeded lead to a verify request. If that request takes its second error path,
                // the same options are then checked for manual verification.
                if (isEligibleForAutoVerification(options)) {
                    requestVerifyWithAutoOption(
                        onErrorCallback = {
                            checkOptionsForManualVerificationOrFallback(
                                options = options,
                                noManualOptionsFallback = noOptionsOrErrorFallback
                            )
                        }
                    )
                } else {
                    checkOptionsForManualVerificationOrFallback(options, noOptionsOrErrorFallback)
                }
            },
            onError = GoogleBusinessProfileUtils.getGeneralErrorCallback(
                { errorResponse ->
                    showErrorToastFromExceptionEvent.postEvent(errorResponse)
                    finishWithResult(ExitDataObject().applyResultOk())
                },
                {
                    skipStatusUpdatingInBeBackToActivity = false
                    noOptionsOrErrorFallback()
                }
            ),
            showProgress = false
        )
    }

    /**
     * A successful verify records AUTO as the method, blocks further AUTO attempts and asks for
     * the status again. If the status is still UNVERIFIED, the options are checked once more, now
     * only for manual verification.
     */
    private fun requestVerifyWithAutoOption(onErrorCallback: () -> Unit) {
        skipStatusUpdatingInBeBackToActivity = true

        resolve(
            getRequestEndpoint<GoogleBusinessProfileRequest>().postVerify(
                businessId = getBusinessId(),
                params = GoogleBusinessProfileVerifyParams(
                    oauthToken = data.oauthToken,
                    locationId = data.locationId,
                    method = GoogleBusinessProfileVerificationOptionMethod.AUTO
                )
            ),
            { _: GoogleBusinessProfileVerifyResponse ->
                skipStatusUpdatingInBeBackToActivity = false
                // Without this flag, a status that stays UNVERIFIED would repeat status, options,
                // auto verify, status without end.
                skipTryingToAutoVerify = true
                successfullyVerifiedOptionMethod = GoogleBusinessProfileVerificationOptionMethod.AUTO

                requestLocationStatus()
            },
            onError = GoogleBusinessProfileUtils.getGeneralErrorCallback(
                { errorResponse ->
                    showErrorToastFromExceptionEvent.postEvent(errorResponse)
                    finishWithResult(ExitDataObject().applyResultOk())
                },
                {
                    skipStatusUpdatingInBeBackToActivity = false
                    onErrorCallback()
                }
            ),
            showProgress = false
        )
    }

    /**
     * The previous value must be read before the assignment. The first status reports view_opened,
     * a different later status reports status_changed, and the same status reports nothing. For
     * example, PENDING to COMPLETED reports status COMPLETED with previousStatus PENDING, because
     * reportEvent reads the already updated field.
     */
    internal fun setLocationStatus(newStatus: GoogleBusinessProfileLocationStatus) {
        val previousStatus = status.value
        status.value = newStatus

        if (previousStatus == null) {
            reportEvent("view_opened")
        } else if (previousStatus != status.value) {
            reportEvent("status_changed", status = previousStatus)
        }
    }

    /**
     * The manual verification screen receives the full options list, not just the entries that
     * count as manual.
     */
    internal fun checkOptionsForManualVerificationOrFallback(
        options: List<GoogleBusinessProfileVerificationOption>,
        noManualOptionsFallback: () -> Unit
    ) {
        // Falls back when no option qualifies as manual, for example when the list holds only AUTO
        // options.
        if (isEligibleForManualVerification(options)) {
            navigateTo(
                GoogleBusinessProfileManualVerificationViewModel.EntryDataObject(
                    entrySource = data.entrySource,
                    entryScreenName = data.entryScreenName,
                    oauthToken = data.oauthToken,
                    locationId = data.locationId,
                    options = options
                )
            )
        } else {
            noManualOptionsFallback()
        }
    }

    /**
     * COMPLETED gets a tick, the Positive type and the completed texts. PENDING gets an hourglass,
     * the Warning type and the pending texts. Any other status gets a close icon, the Negative
     * type and the failed texts.
     */
    private fun createRegularViewState(status: GoogleBusinessProfileLocationStatus): ViewState.Regular {
        val circleModalIconParams = CircleModalIconParams(
            content = CircleModalIconParams.Content.Icon(
                iconId = when (status) {
                    GoogleBusinessProfileLocationStatus.COMPLETED -> R.drawable.control_tick_large
                    GoogleBusinessProfileLocationStatus.PENDING -> R.drawable.misc_hourglass
                    else -> R.drawable.control_close_large
                }
            ),
            type = when (status) {
                GoogleBusinessProfileLocationStatus.COMPLETED -> CircleModalIconParams.Type.Positive
                GoogleBusinessProfileLocationStatus.PENDING -> CircleModalIconParams.Type.Warning
                else -> CircleModalIconParams.Type.Negative
            }
        )

        return ViewState.Regular(
            circleModalIconParams = circleModalIconParams,
            title = getString(
                when (status) {
                    GoogleBusinessProfileLocationStatus.COMPLETED -> R.string.google_business_profile_location_status_title_completed
                    GoogleBusinessProfileLocationStatus.PENDING -> R.string.google_business_profile_location_status_title_pending
                    else -> R.string.google_business_profile_location_status_title_failed
                }
            ),
            description = getString(
                when (status) {
                    GoogleBusinessProfileLocationStatus.COMPLETED -> R.string.google_business_profile_location_status_description_completed
                    GoogleBusinessProfileLocationStatus.PENDING -> R.string.google_business_profile_location_status_description_pending
                    else -> R.string.google_business_profile_location_status_description_failed
                }
            ),
            firstButtonParams = if (status == GoogleBusinessProfileLocationStatus.FAILED) {
                ActionButtonParams.createPrimary(
                    text = getString(R.string.google_business_profile_location_status_button_verify),
                    primaryColor = ActionButtonParams.PrimaryColor.Black,
                    onClick = { onVerifyInGoogleClicked() }
                )
            } else {
                ActionButtonParams.createSecondary(
                    text = getString(R.string.google_business_profile_location_status_button_preview),
                    onClick = { onPreviewInGoogleClicked() }
                )
            },
            secondButtonText = getString(
                if (status == GoogleBusinessProfileLocationStatus.FAILED) {
                    R.string.not_now
                } else {
                    R.string.done
                }
            )
        )
    }

    internal fun openLocationsUrl() {
        utilsResolver.openUrlInExternalBrowser("https://business.google.com/locations")
    }

    /**
     * Returns true only when auto verification has not yet succeeded and at least one option uses
     * the AUTO method. An empty list gives false.
     */
    private fun isEligibleForAutoVerification(options: List<GoogleBusinessProfileVerificationOption>): Boolean {
        if (!skipTryingToAutoVerify) {
            for (option in options) {
                if (option.method == GoogleBusinessProfileVerificationOptionMethod.AUTO) return true
            }
        }

        return false
    }

    private fun isEligibleForManualVerification(options: List<GoogleBusinessProfileVerificationOption>): Boolean {
        if (options.isEmpty()) return false

        for (option in options) {
            // GoogleBusinessProfileUtils.isManualVerificationOption decides which methods count as
            // manual, and the first match is enough.
            if (GoogleBusinessProfileUtils.isManualVerificationOption(option)) return true
        }

        return false
    }

    /**
     * Every path that closes this screen finishes with an OK result.
     */
    private fun closeView() {
        finishWithResult(ExitDataObject().applyResultOk())
    }

    /**
     * The status parameter is the previous status. The current status and the verified method are
     * read from the fields at the moment of the call.
     */
    private fun reportEvent(eventAction: String, status: GoogleBusinessProfileLocationStatus? = null) {
        analyticsResolver.reportGoogleBusinessProfileAction(
            screenName = SCREEN_NAME,
            eventAction = eventAction,
            entrySource = data.entrySource,
            status = this.status.value,
            previousStatus = status,
            entryScreenName = data.entryScreenName,
            verificationMethod = successfullyVerifiedOptionMethod
        )
    }

    /**
     * Loading is shown until the first status arrives, Unverified is used for UNVERIFIED, and
     * Regular is used for every other status.
     */
    interface ViewState {
        data object Loading : ViewState

        data class Regular(
            val circleModalIconParams: CircleModalIconParams,
            val title: String,
            val description: String,
            val firstButtonParams: ActionButtonParams,
            val secondButtonText: String
        ) : ViewState

        data object Unverified : ViewState
    }

    /**
     * Carries the analytics source, the entry screen name, the OAuth token, and the account and
     * location ids. The start parameter it passes to the base class ties it to this screen.
     */
    class EntryDataObject(
        val entrySource: AnalyticsConstants.GoogleBusinessProfileEntrySource,
        val entryScreenName: String,
        val oauthToken: String,
        val accountId: String,
        val locationId: String
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.GOOGLE_BUSINESS_PROFILE_LOCATION_STATUS)

    /**
     * Has no fields of its own; the result is set with applyResultOk.
     */
    class ExitDataObject : BaseExitDataObject()
}
