/*
 * Drives a verification-code screen for onboarding. start fills the title, formats the description
 * with the destination, seeds code with one space per expected digit and starts the resend
 * countdown. Edits to code recompute continueButtonEnabled, and a valid code is written into
 * onBoardingData before the account and business creation flow starts. Each value put on
 * resendLockEvent restarts the resend chip's countdown flow, and onResendCodeClicked feeds that
 * event again. Subclasses supply the title resource and the actual resend request.
 */
package net.quamera.business.mvvm.onboarding

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import net.quamera.business.R
import net.quamera.business.lib.connection.RequestConnectionException
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.ViewModelContainerStartParams
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.ui.buttons.ChipsParams

abstract class BaseCodeVerificationViewModel<T : BaseCodeVerificationViewModel.EntryDataObject> :
    BaseCreateAccountAndBusinessViewModel<T>() {

    /**
     * Each emitted Int is a countdown length in seconds; flatMapLatest below drops the running
     * countdown whenever a new value arrives.
     */
    private val resendLockEvent = MutableSharedFlow<Int>()

    protected var codeDestination = ""
    val title = MutableStateFlow("")
    val description = MutableStateFlow("")
    val code = MutableStateFlow("")
    val codeError = MutableStateFlow<String?>(null)
    val resendChipsParams = resendLockEvent.flatMapLatest {
        prepareResendChipsParamsFlow(delay = it)
    }.stateInViewModelScope(null)
    /**
     * Enabled only while no placeholder space remains in code.
     */
    val continueButtonEnabled = code.map { isCodeValid(it) }.stateInViewModelScope(false)

    /**
     * codeDestination must be assigned before setupWithCodeLength, because the description text is
     * formatted with it.
     */
    override fun start(data: T) {
        super.start(data)
        title.value = getString(getTitleRes())
        codeDestination = data.codeDestination
        setupWithCodeLength(data.codeLength)
        setupResendButton(withTimeLock = true)
    }

    protected abstract fun getTitleRes(): Int

    /**
     * With withAutoVerify, filling the last placeholder position submits the code at once.
     */
    fun onCodeChanged(value: String, withAutoVerify: Boolean = false) {
        code.value = value
        if (withAutoVerify && isCodeValid(value)) {
            onVerifyClicked()
        }
    }

    /**
     * Taps are ignored while any position is still a space.
     */
    fun onVerifyClicked() {
        val value = code.value
        if (!isCodeValid(value)) {
            return
        }
        hideSoftKeyboardEvent.postEvent()
        proceedWithFinalRequest(value)
        reportEvent(eventAction = "proceed_clicked")
    }

    protected abstract fun resendCode()

    /**
     * Errors are checked in order: an entity_exists_info code shows a success toast, a cell_phone
     * field error goes to onErrorResponse, and anything else shows a toast and navigates back.
     */
    protected fun processResendCodeVerificationRequestError(response: BaseResponse) {
        val apiErrors = (response.exception as? RequestConnectionException)?.errors
        val alreadyVerifiedError = apiErrors?.find { it.code == "entity_exists_info" }
        val cellPhoneError = apiErrors?.find { it.field == "cell_phone" }
        when {
            alreadyVerifiedError != null -> {
                showSuccessToast(alreadyVerifiedError.getDescription())
            }
            cellPhoneError != null -> {
                onErrorResponse(null, cellPhoneError.getDescription())
            }
            else -> {
                showToastFromException(response)
                backPressed()
            }
        }
    }

    protected fun setupWithCodeLength(codeLength: Int?) {
        // Null, zero or negative lengths fall back to 4; for example, codeLength 6 seeds six
        // spaces, so the code stays invalid until all six are replaced.
        val selectedCodeLength = codeLength?.takeIf { it > 0 } ?: DEFAULT_CODE_LENGTH
        description.value =
            StringUtils.formatSafe(
                getString(R.string.sms_verification_description),
                selectedCodeLength,
                codeDestination,
            )
        code.value = " ".repeat(selectedCodeLength)
    }

    // A non-positive delay emits the default chip right away, without a countdown.
    internal fun prepareResendChipsParamsFlow(delay: Int): Flow<ChipsParams> = flow {
        // Remaining time is recomputed from the calendar on each pass rather than by counting
        // ticks. With delay 59, after 2500 ms secondsPassed is 2 by integer division, so the chip
        // shows 57.
        val startTime = localizationHelperResolver.getCalendarInstance().timeInMillis
        do {
            val timeDifference =
                localizationHelperResolver.getCalendarInstance().timeInMillis - startTime
            val secondsPassed = timeDifference / SECOND_IN_MILLIS
            val secondsRemaining = delay - secondsPassed
            if (secondsRemaining > 0) {
                emit(
                    defaultResendChipsParams.copy(
                        text = StringUtils.formatSafe(
                            resendTextWithCountdown,
                            secondsRemaining,
                        ),
                        enabled = false,
                    )
                )
                // One-second pause before the next check; the loop ends once the remaining time
                // reaches 0 or below.
                delay(timeMillis = SECOND_IN_MILLIS)
            }
        } while (secondsRemaining > 0)
        // The final emission restores the enabled default chip.
        emit(defaultResendChipsParams)
    }

    internal val defaultResendChipsParams: ChipsParams by lazy {
        ChipsParams(
            text = getString(R.string.sms_verification_resend_code),
            color = ChipsParams.Color.White,
            size = ChipsParams.Size.Medium,
            onClick = ::onResendCodeClicked,
        )
    }

    /**
     * The 59-second lock is restarted before the resend request goes out.
     */
    internal fun onResendCodeClicked() {
        setupResendButton(withTimeLock = true)
        resendCode()
    }

    private fun setupResendButton(withTimeLock: Boolean) {
        viewModelScope.launch {
            // -1 makes the countdown flow emit the enabled chip immediately; both shown callers
            // pass true.
            resendLockEvent.emit(if (withTimeLock) DEFAULT_RESEND_INTERVAL else -1)
        }
    }

    internal val resendTextWithCountdown: String by lazy {
        getString(R.string.sms_verification_resend_code_with_countdown)
    }

    /**
     * Valid means no space character remains, so an empty string also passes.
     */
    internal fun isCodeValid(code: String) = !code.contains(" ")

    private fun proceedWithFinalRequest(code: String) {
        // The destination is stored as the account's cell phone together with the entered code.
        onBoardingData.account = onBoardingData.account.copy(
            cellPhone = codeDestination,
            phoneVerificationCode = code,
        )
        startAccountAndBusinessCreatingOrUpdatingFlow()
    }

    protected fun reportEvent(eventAction: String) {
        analyticsResolver.reportBusinessOnBoardingAction(
            eventAction,
            screenName = "sms_verification",
        )
    }

    abstract class EntryDataObject(startParams: ViewModelContainerStartParams) : BaseEntryDataObject(startParams) {
        abstract val codeDestination: String
        /**
         * Null leaves setupWithCodeLength to use DEFAULT_CODE_LENGTH.
         */
        open val codeLength: Int? = null
    }

    companion object {
        internal const val DEFAULT_CODE_LENGTH = 4
        /**
         * Resend lock duration in seconds.
         */
        internal const val DEFAULT_RESEND_INTERVAL = 59
        private const val SECOND_IN_MILLIS = 1000L
    }
}
