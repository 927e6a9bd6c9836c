package net.quamera.business.mvvm.googlebusinessprofile

import java.net.HttpURLConnection
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlin.math.roundToLong
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.googlebusinessprofile.GoogleBusinessProfileRequest
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileCompleteVerificationParams
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileLocationParams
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

class GoogleBusinessProfileManualVerificationCodeViewModel(
    private val data: EntryDataObject,
    resolvers: Resolvers,
    ) : BaseViewModel<GoogleBusinessProfileManualVerificationCodeViewModel.EntryDataObject>(resolvers) {

    /**
     * Null until a postVerify succeeds. Each resend replaces it with the id from the newest
     * response.
     */
    private var verificationId: String? = null

    /** Flow representing a timer. Time is counted while it is collected. */
    private val codeTimerFlow: Flow<String> = createTimerFlow()

    /** Set when the timer ran out during a complete verification request. */
    private var closeViewWhenCompleteVerificationFinished = false

    /** True while the complete verification request is in progress. */
    private var isDuringCompleteVerificationRequest = false

    /**
     * Description text, with dynamic phone number / email address.
     */
    val descriptionText = MutableStateFlow(
            StringUtils.formatSafe(
                getString(
                    if (data.option.method == GoogleBusinessProfileVerificationOptionMethod.PHONE_CALL) {
                        // A phone call uses its own description text. Every other method shares
                        // the SMS/email text, filled with confirmationData.
                        R.string.google_business_profile_manual_verification_code_description_phone_call
                    } else {
                        R.string.google_business_profile_manual_verification_code_description_sms_email
                    }
                ),
                data.option.confirmationData,
            )
        ).stateInViewModelScope("", true)

    /**
     * Code inserted into input fields. Should match [CODE_LENGTH] length.
     * Empty state should have [CODE_LENGTH] amount of spaces.
     */
    val code = MutableStateFlow(
        value = EMPTY_CODE,
    )

    /**
     * Potential error shown at the bottom of input fields.
     */
    val codeErrorVisible = MutableStateFlow(false)

    /** Current expiry time counter text. */
    val codeTimerText = codeTimerFlow.stateInViewModelScope("", true)

    /**
     * Resend button visibility status.
     */
    val resendVisible = MutableStateFlow(false)

    /**
     * Continue button state.
     */
    val buttonEnabled = code
        .mapAsStateInViewModelScope(false) {
            // Enabled only when no slot is still a space, i.e. all CODE_LENGTH characters are
            // filled in.
            !it.contains(" ")
        }

    init {
        requestPostVerify(isInitialLoad = true)
    }

    override fun backPressed() {
        reportEvent(eventAction = "cancel_clicked")
        // Back press finishes without the OK result, unlike the app-not-enabled and cancel-confirm
        // paths, which also close the parent views.
        finishWithResult(ExitDataObject())
    }

    /**
     * The initial load is marked done only after the first postVerify succeeds, in
     * requestPostVerify.
     */
    override fun setInitialDataLoadedInInit(): Boolean {
        return false
    }

    /**
     * Cancel button clicked. Report "cancel_process_clicked" event,
     * and show cancel process confirm dialog.
     */
    fun onCancelClicked() {
        reportEvent(eventAction = "cancel_process_clicked")
        GoogleBusinessProfileUtils.showCancelConfirmDialog(
            this,
            data.entrySource,
            SCREEN_NAME,
            resourcesResolver,
            analyticsResolver,
        ) {
            // "yes" clicked
            finishWithResult(ExitDataObject().applyResultOk())
        }
    }

    /**
     * Code input value change.
     */
    fun onCodeChanged(value: String) {
        // The input always holds exactly CODE_LENGTH characters, with spaces for empty slots. Any
        // other length is dropped so that invariant holds.
        if (value.length != this.code.value.length) {
            // values of a different length are ignored
            return
        }
        this.code.value = value
        codeErrorVisible.value = false
    }

    /**
     * Resend button clicked.
     */
    fun onResendClicked() {
        reportEvent(eventAction = "resend_clicked")
        requestPostVerify()
    }

    /**
     * Change verification method button clicked.
     */
    fun onChangeOptionClicked() {
        reportEvent(eventAction = "change_method_clicked")
        // Finishing without the OK result returns to the previous screen so another method can be
        // picked.
        finishWithResult(ExitDataObject())
    }

    /**
     * User clicked done button on keyboard.
     */
    fun onKeyboardDoneClicked() {
        hideSoftKeyboardEvent.postEvent()
    }

    /**
     * User clicked continue button. Enabled state is dependent on [code] content.
     */
    fun onContinueClicked() {
        // The request needs a verificationId, which is only assigned after a successful
        // postVerify, so continue does nothing before then.
        StringUtils.letNotEmpty(verificationId) { verificationId ->
            reportEvent(eventAction = "proceed_clicked")
            // Only the other-error callback resets this flag. Success and app-not-enabled both
            // finish the view.
            isDuringCompleteVerificationRequest = true // timer running out now waits for this request to finish
            val params = GoogleBusinessProfileCompleteVerificationParams(
                oauthToken = data.oauthToken,
                locationId = data.locationId,
                verificationId = verificationId,
                verificationCode = code.value,
            )
            resolve(
                request = getRequestEndpoint(GoogleBusinessProfileRequest::class.java).postCompleteVerification(
                    businessId = getBusinessId(),
                    params = params,
                ),
                onSuccess = {
                    finishWithResult(ExitDataObject(successfullyVerifiedOptionMethod = data.option.method))
                },
                onError = GoogleBusinessProfileUtils.getGeneralErrorCallback(
                    onExitProcess = {
                        showErrorToastFromExceptionEvent.postEvent(it)
                        finishWithResult(ExitDataObject().applyResultOk())
                    }, // on appNotEnabled close view and parents
                    onUnhandledError = { exception ->
                        isDuringCompleteVerificationRequest = false
                        if (closeViewWhenCompleteVerificationFinished) {
                            // code input timer ran out during the request
                            showErrorToastFromExceptionEvent.postEvent(exception)
                            // The timer already ran out while the request was running, so the view
                            // closes now that the request failed.
                            closeViewForTimer()
                        } else {
                            // incorrect code
                            if (exception.httpStatusCode == HttpURLConnection.HTTP_BAD_REQUEST) { // 400
                                // A 400 is treated as a wrong code. Resetting to EMPTY_CODE clears
                                // the fields and disables continue again.
                                code.value = EMPTY_CODE
                                codeErrorVisible.value = true
                            } else {
                                // some other exception - show response error
                                showErrorToastFromExceptionEvent.postEvent(exception)
                            }
                        }
                    },
                ),
            )
        }
    }

    /**
     * Resend verification code. Happens every time user clicks resend button, as well as when
     * view is opened for the first time.
     */
    private fun requestPostVerify(isInitialLoad: Boolean = false) {
        val optionMethod = data.option.method
        // A null method skips the request entirely, so no code is sent and verificationId stays
        // null.
        optionMethod?.let { method ->
            val params = GoogleBusinessProfileVerifyParams(
                oauthToken = data.oauthToken,
                locationId = data.locationId,
                method = method,
                confirmationData = data.option.confirmationData,
            )
            resolve(
                request = getRequestEndpoint(GoogleBusinessProfileRequest::class.java).postVerify(
                    businessId = getBusinessId(),
                    params = params,
                ),
                onSuccess = {
                    if (isInitialLoad) {
                        // Only the first call marks the initial load done. Resends reuse this path
                        // without touching the load state.
                        setInitialDataLoaded()
                    }
                    verificationId = it.verificationId
                    requestPostForOptions(isInitialLoad)
                },
                onError = GoogleBusinessProfileUtils.getGeneralErrorCallback(
                    onExitProcess = {
                        finishWithResult(ExitDataObject().applyResultOk()) // on appNotEnabled close view and parents
                    },
                    onUnhandledError = {
                        if (!isInitialLoad) {
                            // The first load failing is not a resend, so only resend failures are
                            // reported.
                            reportEvent(eventAction = "received_resend_error")
                        }
                        finishWithResult(ExitDataObject()) // on other error close view
                    },
                ),
            )
        }
    }

    /**
     * Fetch verification options to check whether resending with the current option is available.
     */
    fun requestPostForOptions(isInitialLoad: Boolean) {
        resolve(
            request = getRequestEndpoint(GoogleBusinessProfileRequest::class.java).postForVerificationOptions(
                businessId = getBusinessId(),
                params = GoogleBusinessProfileLocationParams(
                    oauthToken = data.oauthToken,
                    locationId = data.locationId,
                )
            ),
            onSuccess = {
                resendVisible.value = it.options.orEmpty()
                    .any { option ->
                        option.method == data.option.method && option.confirmationData == data.option.confirmationData
                    }
                if (isInitialLoad) {
                    // Reported after resendVisible is set, so the event's isResendAvailable
                    // carries the fetched value.
                    reportEvent(eventAction = "view_opened")
                }
            },
            onError = GoogleBusinessProfileUtils.getGeneralErrorCallback(
                onExitProcess = {
                    finishWithResult(ExitDataObject().applyResultOk()) // on appNotEnabled close view and parents
                },
                onUnhandledError = {
                    resendVisible.value = false
                    if (isInitialLoad) {
                        // resendVisible is set to false first, so the event reports resend as
                        // unavailable.
                        reportEvent(eventAction = "view_opened")
                    }
                },
            ),
        )
    }

    /**
     * Building a flow representing a timer. Returned value is always displayed on the screen.
     *
     * Assuming this function is only called once per viewModel instance (once in the lifecycle).
     */
    private fun createTimerFlow() =
        flow {
            fun getCurrentTime(): Long {
                return localizationHelperResolver.getCalendarInstance().timeInMillis
            }
            // Total flow time will be the same no matter what parts were spent on collecting.
            val startTime = getCurrentTime()
            // Each tick recomputes from the clock instead of counting ticks, so a late delay skips
            // a second on screen rather than stretching the total time.
            do {
                val nowTime = getCurrentTime()
                val diffTime = nowTime - startTime
                val millisToWait = TIMER_MILLIS - diffTime // 30min in millis
                // Remaining time is rounded to whole seconds, e.g. 1,800,000 ms left gives 1800
                // and shows 30:00, while 499 ms left gives 0 and ends the loop.
                val secondsToWait = millisToWait.toDouble().div(1.seconds.inWholeMilliseconds).roundToLong()
                if (secondsToWait > 0L) {
                    emit(parseTimerCounter(counterSeconds = secondsToWait))
                    delay(1.seconds)
                }
            } while (secondsToWait > 0)
            // Always ends on 0:00 before the view closes or waits for the running request.
            emit(parseTimerCounter(counterSeconds = 0)) // flow with TIMER_MILLIS length will end on 00:00
            // A running complete verification request keeps the view open. Its error callback then
            // closes the view, and its success closes the view anyway.
            if (isDuringCompleteVerificationRequest) {
                closeViewWhenCompleteVerificationFinished = true
            } else {
                closeViewForTimer()
            }
        }

    /** Format [counterSeconds] to 'mm:ss' pattern. */
    private fun parseTimerCounter(counterSeconds: Long): String {
        // Minutes are unpadded and seconds are padded to two digits, e.g. 125 seconds gives "2"
        // and "05", shown as 2:05.
        return StringUtils.format2Values(
            counterSeconds.seconds.inWholeMinutes.toString(),
            StringUtils.formatSafe(
                "%02d",
                counterSeconds % 1.minutes.inWholeSeconds,
            ),
            StringUtils.Format2Values.COLON,
        )
    }

    /**
     * Close this view. Report "timer_run_out" event.
     */
    fun closeViewForTimer() {
        reportEvent("timer_run_out")
        finishWithResult(ExitDataObject())
    }

    fun reportEvent(eventAction: String) {
        analyticsResolver.reportGoogleBusinessProfileAction(
            screenName = SCREEN_NAME,
            eventAction = eventAction,
            entrySource = data.entrySource,
            verificationMethod = data.option.method,
            resendAvailable = resendVisible.value,
        )
    }

    companion object {

        /**
         * Code input, EMPTY_CODE and the length check in onCodeChanged all depend on this value.
         */
        private const val CODE_LENGTH = 6
        /** Empty code is a [CODE_LENGTH] length white space text. */
        val EMPTY_CODE = " ".repeat(CODE_LENGTH)
        private const val SCREEN_NAME = "verification_code"
        /** Code time is counting down for this amount of time in millis. */
        private val TIMER_MILLIS = 30.minutes
            .inWholeMilliseconds
    }

    class EntryDataObject(
        val entrySource: AnalyticsConstants.GoogleBusinessProfileEntrySource,
        val oauthToken: String,
        val locationId: String,
        val option: GoogleBusinessProfileVerificationOption,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.GOOGLE_BUSINESS_PROFILE_MANUAL_VERIFICATION_CODE)

    class ExitDataObject(val successfullyVerifiedOptionMethod: GoogleBusinessProfileVerificationOptionMethod? = null) : BaseExitDataObject()
}
