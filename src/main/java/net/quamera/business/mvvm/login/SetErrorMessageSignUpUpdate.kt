/*
 * Sets the SignUp email validation state to Error holding the given message; the inputs and any
 * other validation state in the copy stay as they were.
 */
package net.quamera.business.mvvm.login

import net.quamera.common.ui.forms.FormLayoutParams

// For sign-up email error
private class SetErrorMessageSignUpUpdate(
    private val message: String,
) : (LoginOrSignUpViewModel.LoginSignUpState.SignUp) -> LoginOrSignUpViewModel.LoginSignUpState.SignUp {
    override fun invoke(it: LoginOrSignUpViewModel.LoginSignUpState.SignUp) = it.copy(
        emailValidationState = FormLayoutParams.ValidationState.Error(message),
    )
}
