/*
 * Drives the code-entry screen of two-factor sign-in. start marks the helper as processing, fills
 * the title, description and code length, and starts a 30-second resend countdown. The countdown
 * ticks once a second on a timer thread, updating the resend button state flows until it enables
 * the button. A confirmed code is checked locally, then handed to the verification sheet. That
 * sheet's result comes back through beBackWithData, which either shows an error or finishes the
 * screen. Every finish stops the timer.
 */
package net.quamera.business.mvvm.twofactorauth

import java.util.Timer
import kotlin.concurrent.timer
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.business.R
import net.quamera.business.lib.connection.TwoFactorAuthHelper
import net.quamera.business.lib.connection.request.utils.ResendCodeRequest
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class TwoFactorAuthorizationViewModel : BaseViewModel<TwoFactorAuthorizationViewModel.EntryDataObject>() {

    class EntryDataObject(
        val title: String,
        val description: String,
        val codeLength: Int
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.TWO_FACTOR_AUTHORIZATION)

    class ExitDataObject : BaseExitDataObject()

    private companion object {
        const val CODE_LENGTH = 6
        const val CODE_RESEND_DELAY_IN_SECONDS = 30
        const val TIMER_FORMAT = "(%d:%02d)"
    }

    /************************************************ MODEL *************************************************************/

    private var timer: Timer? = null

    /************************************************ VM *************************************************************/

    private val resendBaseTextLazy = lazy { getString(R.string.two_factor_authorization_resend) }
    /**
     * The resource string is read once, on first use, then reused by every tick and label.
     */
    private val resendBaseText get() = resendBaseTextLazy.value

    /************************************************ UI *************************************************************/

    val code = MutableStateFlow("")
    /**
     * Holds the default only until start replaces it with the length from the entry data.
     */
    val codeLength = MutableStateFlow(CODE_LENGTH)
    val resendButtonEnabled = MutableStateFlow(false)
    val resendButtonText= MutableStateFlow("")

    val title= MutableStateFlow("")
    val description= MutableStateFlow("")
    val error= MutableStateFlow<String?>(null)

    /************************************************ BASE *************************************************************/

    override fun backPressed() {
        // Backing out uses the default, so the helper's two-factor data is reset.
        finish()
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is TwoFactorAuthorizationVerificationViewModel.ExitDataObject -> {
                // An error keeps the screen open, and the return skips the finish below.
                data.error?.let {
                    error.value = it
                    return
                }

                TwoFactorAuthHelper.baseResponseToHandleAfterSuccessfulAuth = data.responseToHandle
                // The helper's data is reset only when there is no response to hand on.
                finish(shouldResetTwoFactorData = data.responseToHandle == null)
            }
        }
    }

    override fun start(data: EntryDataObject) {
        TwoFactorAuthHelper.isProcessing = true
        codeLength.value = data.codeLength

        title.value = data.title
        description.value = data.description

        // Shows "(0:30)" at once, before the first tick, with the button still disabled.
        resendButtonText.value = generateResendText(CODE_RESEND_DELAY_IN_SECONDS)

        startResendTimer()
    }

    /************************************************ CONTROLLER *************************************************************/

    fun onCodeChange(code: String) {
        this.code.value = code
    }

    fun onResendCode() {
        // The countdown restarts before the request, so the button is disabled again whatever the
        // request's outcome.
        startResendTimer()
        resolve(
            request = getRequestEndpoint(ResendCodeRequest::class.java).resendCode(),
            onSuccess = {
                showSuccessToast(R.string.two_factor_authorization_resend_code_success)
            }
        )
    }

    fun onConfirmCode() {
        clearError()

        // Length is checked before content. With a length of 6, "12a45" reports too short and
        // "12a456" reports invalid.
        if (code.value.length != codeLength.value) {
            error.value = getString(R.string.two_factor_authorization_too_short_error)
        } else if (code.value.any {!it.isDigit()}) {
            error.value = getString(R.string.two_factor_authorization_invalid_error)
        } else {
            navigateTo(TwoFactorAuthorizationVerificationViewModel.EntryDataObject(TwoFactorAuthorizationVerificationViewModel.ScreenVariant.Verifying(code.value)))
        }
    }

    fun clearError() {
        error.value = null
    }

    /************************************************ HELPER *************************************************************/

    private fun startResendTimer() {
        stopResendTimer()

        var ticksCounter = 0

        // kotlin.concurrent.timer starts with no initial delay and repeats every 1000 ms on its
        // own thread. The flows are written from that thread.
        timer = timer(period = 1.seconds.inWholeMilliseconds) {
            // The post-increment passes 0, 1, 2 and so on. At one tick per second, the tick count
            // equals the elapsed seconds.
            handleTimerTick(ticksCounter++ * 1)
        }
    }

    private fun handleTimerTick(elapsedTimeSeconds: Int) {
        val timeLeft = CODE_RESEND_DELAY_IN_SECONDS - elapsedTimeSeconds

        // On tick 30, timeLeft is 0, so the timer stops and the button shows the plain text,
        // enabled.
        if (timeLeft <= 0) {
            stopResendTimer()
            resendButtonEnabled.value = true
            resendButtonText.value = resendBaseText
        } else {
            resendButtonEnabled.value = false
            resendButtonText.value = generateResendText(timeLeft)
        }
    }

    private fun stopResendTimer() {
        // After cancel and purge, the field is cleared, so further stops do nothing and
        // startResendTimer never leaves two timers running.
        timer?.cancel()
        timer?.purge()
        timer = null
    }

    private fun generateResendText(totalSeconds: Int): String {
        // For example, 30 gives 0 minutes and 30 seconds, so "(0:30)", and 75 gives "(1:15)".
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        val timerText = StringUtils.formatSafe(TIMER_FORMAT, minutes, seconds)
        return "$resendBaseText $timerText"
    }

    private fun finish(shouldResetTwoFactorData: Boolean = true) {
        // Skipped when a response was stored on the helper for handling after sign-in.
        if (shouldResetTwoFactorData) {
            TwoFactorAuthHelper.reset()
        }
        stopResendTimer()
        finishWithResult(ExitDataObject())
    }
}
