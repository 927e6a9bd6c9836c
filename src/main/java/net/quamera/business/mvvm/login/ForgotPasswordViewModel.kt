/*
 * Drives the forgot-password form. It holds the email text and its validation state as state
 * flows, checks the email locally before calling the password reset endpoint, and on success
 * navigates to the status screen. Server errors tied to the email field go into the field's
 * validation state, and other failures become a toast. When the status screen returns an OK result
 * this screen finishes too, and analytics events are reported on open, proceed and cancel.
 */
package net.quamera.business.mvvm.login

import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.business.R
import net.quamera.business.lib.connection.RequestConnectionException
import net.quamera.business.lib.connection.request.business.PasswordResetRequest
import net.quamera.business.lib.data.PasswordResetParams
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class ForgotPasswordViewModel : BaseViewModel<ForgotPasswordViewModel.EntryDataObject>() {

    val email: MutableStateFlow<String> = MutableStateFlow("")
    val emailValidationState =
        MutableStateFlow<FormLayoutParams.ValidationState>(FormLayoutParams.ValidationState.Normal())

    /**
     * Only an OK-flagged exit from the status screen closes this screen; a back press from the
     * status screen returns here with the form intact.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is ForgotPasswordStatusViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    finishWithResult(ExitDataObject())
                }
            }
        }
    }

    override fun backPressed() {
        reportEvent(EVENT_ACTION_CANCEL_CLICKED)
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        reportEvent(EVENT_ACTION_VIEW_OPENED)
        // Prefills the field with the email passed in by the caller, which may be empty.
        onEmailChanged(data.email)
    }

    fun onEmailChanged(input: String) {
        email.value = input
    }

    fun onEmailErrorCleared() {
        emailValidationState.value = FormLayoutParams.ValidationState.Normal()
    }

    fun onResetPasswordButtonClicked() {
        reportEvent(EVENT_ACTION_PROCEED_CLICKED)
        val emailValue = email.value

        // A failed local check has already set the error state, and no request is sent.
        if (validateEmail(emailValue)) {
            requestPasswordReset(emailValue)
        }
    }

    /**
     * Returns true only for a non-empty string that matches the utils email pattern, and then
     * clears any shown error; an empty string gets the no-empty message before the pattern is
     * checked.
     */
    private fun validateEmail(email: String): Boolean {
        when {
            email.isEmpty() -> {
                emailValidationState.value =
                    FormLayoutParams.ValidationState.forError(getString(R.string.no_empty))
                return false
            }
            !utilsResolver.isEmailPattern(email) -> {
                emailValidationState.value =
                    FormLayoutParams.ValidationState.forError(getString(R.string.login_with_signup_invalid_email))
                return false
            }
            else -> onEmailErrorCleared()
        }

        return true
    }

    private fun requestPasswordReset(email: String) {
        // On error, the first server error whose field equals "email" is shown inline on the
        // field; any other failure, including exceptions that are not RequestConnectionException,
        // falls back to a toast.
        getRequestEndpoint(PasswordResetRequest::class.java).post(PasswordResetParams(email))
            .resolve(
                onSuccess = {
                    navigateTo(ForgotPasswordStatusViewModel.EntryDataObject())
                },
                onError = { response ->
                    val exception = response.exception
                    val emailError = (exception as? RequestConnectionException)
                        ?.errors?.firstOrNull { it.field == EMAIL_ERRORS_KEY }

                    if (emailError != null) {
                        emailValidationState.value = FormLayoutParams.ValidationState.Error(emailError.getDescription())
                    } else {
                        showToastFromException(response)
                    }
                },
            )
    }

    private fun reportEvent(eventAction: String) {
        analyticsResolver.reportPasswordReset(eventAction)
    }

    data class EntryDataObject(
        val email: String,
    ) : BaseEntryDataObject(
        NavigationUtils.ActivityStartParams.FORGOT_PASSWORD
    )

    class ExitDataObject : BaseExitDataObject()

    companion object {
        private const val EVENT_ACTION_CANCEL_CLICKED: String = "cancel_clicked"
        private const val EVENT_ACTION_PROCEED_CLICKED: String = "proceed_clicked"
        private const val EVENT_ACTION_VIEW_OPENED: String = "view_opened"

        /**
         * Field name matched against server error entries so they are routed to the email input.
         */
        private const val EMAIL_ERRORS_KEY: String = "email"
    }

}
