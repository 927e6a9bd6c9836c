/*
 * Runs the SMS step of onboarding verification on top of BaseCodeVerificationViewModel. start
 * stores the onboarding data and agreements, then requests a code for the phone number. A
 * successful request sets the code length the server reported, starts an SMS retriever flow that
 * feeds incoming codes in with auto-verify, and shows a toast. onErrorResponse closes the screen
 * with an ExitDataObject carrying the business name and phone errors, while
 * onPhoneVerificationError only sets codeError and keeps the screen open. Returning from the
 * location-type or business-type screen also closes this screen.
 */
package net.quamera.business.mvvm.onboarding

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import net.quamera.business.R
import net.quamera.business.data.OnBoardingData
import net.quamera.business.lib.connection.request.business.AccountRequest
import net.quamera.business.lib.data.business.AccountSmsCodeParams
import net.quamera.business.lib.data.business.Agreement
import net.quamera.business.mvvm.address.BusinessLocationTypeViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import kotlin.time.Duration.Companion.milliseconds

class SmsCodeVerificationViewModel : BaseCodeVerificationViewModel<SmsCodeVerificationViewModel.EntryDataObject>() {
    override fun getTitleRes(): Int = R.string.sms_verification_title

    /**
     * Holds the running retriever collection so that each new code request can cancel the previous
     * one first.
     */
    private var smsRetrieverJob: Job? = null

    override fun beBackWithData(data: CommonExitDataObject) {
        super.beBackWithData(data)
        // Any other returned data is left to the base class; only these two results also close
        // this screen, with no errors.
        if (data is BusinessLocationTypeViewModel.ExitDataObject || data is BusinessTypeSelectionViewModel.ExitDataObject) {
            finishWithResult(ExitDataObject())
        }
    }

    override fun backPressed() {
        reportEvent("cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    override fun onErrorResponse(businessNameError: String?, phoneError: String?) {
        finishWithResult(ExitDataObject(businessNameError, phoneError))
    }

    override fun onPhoneVerificationError(error: String) {
        codeError.value = error
    }

    override fun start(data: EntryDataObject) {
        super.start(data)
        onBoardingData = data.onBoardingData
        agreements = data.agreements

        // Requests the first SMS code shortly after start
        viewModelScope.launch {
            delay(100.milliseconds)
            requestSmsVerification()
        }
        reportEvent("view_opened")
    }

    override fun resendCode() {
        requestSmsVerification()
    }

    private fun requestSmsVerification() {
        val params = AccountSmsCodeParams(codeDestination)
        // Progress is not shown. On success, the server's smsCodeLength sizes both the input and
        // the retriever. Failures go to the base's resend error handling.
        getRequestEndpoint(AccountRequest::class.java).postSmsCode(params).resolve(showProgress = false,
            onSuccess = {
                setupWithCodeLength(it.smsCodeLength)
                startSmsRetrieverClient(it.smsCodeLength)
                showSuccessToast(R.string.sms_verification_code_sent)
                reportEvent("sms_code_sent")
            }, onError = {
                processResendCodeVerificationRequestError(it)
            })
    }

    private fun startSmsRetrieverClient(smsCodeLength: Int) {
        // Without this cancel, every resend would add another collector, and each one would push
        // the same code through onCodeChanged.
        smsRetrieverJob?.cancel()
        smsRetrieverJob = externalToolsResolver.googleAuthGetSmsRetrieverFlow(smsCodeLength).onEach {
            // Null emissions are skipped. Each non-null code goes to onCodeChanged with
            // auto-verify on.
            onCodeChanged(it ?: return@onEach, withAutoVerify = true)
        }.launchIn(viewModelScope)
    }

    data class EntryDataObject(
        override val codeLength: Int?,
        val phoneNumber: String,
        val onBoardingData: OnBoardingData,
        val agreements: List<Agreement>?,
    ) : BaseCodeVerificationViewModel.EntryDataObject(NavigationUtils.ActivityStartParams.SMS_CODE_VERIFICATION) {
        /**
         * This is the value requestSmsVerification sends in AccountSmsCodeParams.
         */
        override val codeDestination = phoneNumber
    }

    /**
     * Both errors default to null, which is how backPressed and the follow-up-screen case finish
     * without reporting problems.
     */
    class ExitDataObject(val businessNameError: String? = null, val phoneError: String? = null) : BaseExitDataObject()
}
