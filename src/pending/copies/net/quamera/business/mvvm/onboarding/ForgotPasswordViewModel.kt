/*
 * Runs a password-reset screen that starts with a passed email, validates it and posts a reset
 * request. On success it opens a status screen, and when that screen returns OK this one closes as
 * well. Opening, proceeding and cancelling are each reported as analytics events. The validation
 * state flow drives the error shown under the email field. Local checks and server-side field
 * errors both write to it.
 */
package net.quamera.business.mvvm.onboarding

import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.business.R
import net.quamera.business.lib.connection.RequestConnectionException
import net.quamera.business.lib.connection.request.business.PasswordResetRequest
import net.quamera.business.lib.data.PasswordResetParams
import net.quamera.business.mvvm.ForgotPasswordStatusViewModel
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.forms.FormLayoutParams

class ForgotPasswordViewModel : BaseViewModel<ForgotPasswordViewModel.EntryDataObject>() {

    data class EntryDataObject(val email: String) : BaseEntryDataObject(
        NavigationUtils.ActivityStartParams.FORGOT_PASSWORD
    )

    class ExitDataObject : BaseExitDataObject()

    // Fields
    val email = MutableStateFlow("")

    val emailValidationState =
        MutableStateFlow<FormLayoutParams.ValidationState>(FormLayoutParams.ValidationState.Normal())


    /**
     * This screen closes only when the status screen returns with an OK result. Any other returned
     * data leaves it open.
     */
    override fun beBackWithData(data: BaseExitDataObject) {
        when (data) {
            is ForgotPasswordStatusViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    finishWithResult(ExitDataObject())
                }
            }
        }
    }

    /**
     * It finishes without applyResultOk, so the caller sees a cancelled result.
     */
    override fun backPressed() {
        reportEvent("cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        reportEvent("view_opened")
        // Init screen with the passed email
        onEmailChanged(data.email)
    }

    fun onEmailChanged(input: String) {
        email.value = input
    }

    fun onEmailErrorCleared() {
        emailValidationState.value = FormLayoutParams.ValidationState.Normal()
    }

    /**
     * The current email is read once. No request is sent unless validation succeeds.
     */
    fun onResetPasswordButtonClicked() {
        reportEvent("proceed_clicked")
        val email = email.value
        if (validateEmail(email)) {
            requestPasswordReset(email)
        }
    }

    /**
     * An empty email sets the empty-field error and falls through to the final false. A non-empty
     * email that fails the pattern check gets the invalid-email error. A match clears any error
     * and returns true. For example, "" gives false with the no_empty message.
     */
    private fun validateEmail(email: String): Boolean {
        if (email.isEmpty()) {
            emailValidationState.value =
                FormLayoutParams.ValidationState.forError(getString(R.string.no_empty))
        } else {
            val utilsResolver = getUtilsResolver()
            return if (!utilsResolver.isEmailPattern(email)) {
                emailValidationState.value =
                    FormLayoutParams.ValidationState.forError(getString(R.string.login_with_signup_invalid_email))
                false
            } else {
                onEmailErrorCleared()
                true
            }
        }
        return false
    }

    private fun requestPasswordReset(email: String) {
        // showErrorToast is false so that the failure branch decides how to show errors. A server
        // error tied to the "email" field appears under that field. Any other failure, or one that
        // is not a RequestConnectionException, is shown as a toast.
        resolve(
            getRequestEndpoint(PasswordResetRequest::class.java).post(
                PasswordResetParams(email)
            ), success = {
                navigateTo(ForgotPasswordStatusViewModel.EntryDataObject())
            }, failure = { response ->
                val e = response.exception as? RequestConnectionException
                val emailError = e?.errors?.firstOrNull { it.field == "email" }
                if (emailError != null) {
                    // This uses the server's description text directly, not a string resource as
                    // forError does above.
                    emailValidationState.value = FormLayoutParams.ValidationState.Error(emailError.description)
                } else {
                    showToastFromException(response)
                }
            }, showErrorToast = false
        )
    }

    private fun reportEvent(eventAction: String) {
        getAnalyticsResolver().reportPasswordReset(eventAction)
    }
}
