/*
 * Holds process-wide state for a one-time-code check that the server can demand in a failed
 * response. runAuthFlowIfNeeded reads the response's error codes and then does one of three
 * things: it lets the caller continue through onReady, shows a blocked screen, or saves a copy of
 * the call and the listener and asks the registered UI for a code. setOtpCode puts the entered
 * code into Request.otpCode, and getCallForRequestRepeat hands out the saved call so it can be
 * repeated. reset clears all of this state. initAndHandleResponseIfNeeded registers the UI and
 * passes any stored response to the saved listener.
 */
package net.quamera.business.lib.connection

import java.lang.ref.WeakReference

import net.quamera.business.lib.connection.request.Request
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.safeLet

import retrofit2.Call

object TwoFactorAuthHelper {

    private const val CODE_OTP_REQUIRED = "otp_required"
    const val CODE_OTP_BANNED = "otp_banned"
    private const val CODE_OTP_CODE_LENGTH = "otp_length"
    const val CODE_OTP_INVALID = "otp_invalid"
    private const val CODE_OTP_DESCRIPTION = "otp_description"

    private var call: Call<out BaseResponse>? = null
    /**
     * Held weakly so this singleton does not keep the UI alive; once the UI is collected, the
     * screen calls are skipped.
     */
    private var twoFactorAuthInterface: WeakReference<Interface>? = null

    var baseResponseToHandleAfterSuccessfulAuth: BaseResponse? = null
    private var requestResultListenerToHandleAfterSuccessfulAuth: RequestResultListener? = null

    var isProcessing = false

    fun initAndHandleResponseIfNeeded(twoFactorAuthInterface: Interface) {

        this.twoFactorAuthInterface = WeakReference(twoFactorAuthInterface)

        // Only acts when a response was stored: it goes to the saved listener, then reset clears
        // the call, listener, response, code and processing flag.
        baseResponseToHandleAfterSuccessfulAuth?.let {

            requestResultListenerToHandleAfterSuccessfulAuth?.onRequestResultReady(it)
            reset()
        }

    }

    fun runAuthFlowIfNeeded(
        baseResponse: BaseResponse?,
        requestResultListener: RequestResultListener?,
        call: Call<out BaseResponse>,
        onReady: () -> Unit
    ) {
        baseResponse?.let {

            // While a flow is marked as processing, the code checks are skipped and the caller
            // continues at once.
            if (isProcessing) {
                onReady()
                return
            }

            val exception = baseResponse.exception

            // Only a RequestConnectionException's errors are searched; any other exception, or a
            // null baseResponse, ends at the onReady call below.
            val otpRequired =
                (exception as? RequestConnectionException)?.errors?.find { it.code == TwoFactorAuthHelper.CODE_OTP_REQUIRED }

            if (otpRequired != null) {

                val otpBanned =
                    (exception as? RequestConnectionException)?.errors?.find { it.code == TwoFactorAuthHelper.CODE_OTP_BANNED }
                // The ban check comes first, and this branch returns without calling onReady, so
                // the caller gets no continuation.
                if (otpBanned != null) {
                    this.twoFactorAuthInterface?.get()?.showBlockedScreen(otpBanned.getDescription())
                    return
                }

                val description =
                    (exception as? RequestConnectionException)?.errors?.find { it.code == TwoFactorAuthHelper.CODE_OTP_DESCRIPTION }?.getDescription()
                // The length is parsed from the error's description text; "6" gives 6, while a
                // non-numeric value such as "six" gives null.
                val codeLength =
                    (exception as? RequestConnectionException)?.errors?.find { it.code == TwoFactorAuthHelper.CODE_OTP_CODE_LENGTH }?.getDescription()?.toIntOrNull()

                // If safeLet yields null, the fallback calls onReady instead of showing the code
                // screen.
                safeLet(description, codeLength) { safeDescription, safeCodeLength ->

                    requestResultListenerToHandleAfterSuccessfulAuth = requestResultListener

                    // A clone is stored because a Retrofit Call can be executed only once;
                    // getCallForRequestRepeat clones it again, so each repeat gets a fresh call.
                    this@TwoFactorAuthHelper.call = call.clone()

                    this@TwoFactorAuthHelper.twoFactorAuthInterface?.get()
                        ?.showTwoFactorAuthorizationScreen(
                            otpRequired.getDescription(),
                            safeDescription,
                            safeCodeLength
                        )

                } ?: kotlin.run {

                    onReady()
                }

                // Returning here keeps the onReady call below from running a second time after the
                // fallback has already called it.
                return
            }
        }

        onReady()
    }

    fun setOtpCode(code: String) {
        Request.otpCode = code
    }

    fun getCallForRequestRepeat(): Call<out BaseResponse>? {
        return call?.clone()
    }

    fun reset() {
        call = null
        requestResultListenerToHandleAfterSuccessfulAuth = null
        baseResponseToHandleAfterSuccessfulAuth = null
        // Also empties the shared code, so a code set by setOtpCode does not outlive the flow.
        Request.otpCode = ""
        isProcessing = false
    }

    interface Interface {
        fun showTwoFactorAuthorizationScreen(
            title: String?,
            description: String?, codeLength: Int
        )

        fun showBlockedScreen(description: String?)
    }
}
