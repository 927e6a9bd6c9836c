/*
 * Puts a Login state into failure: both email and password become Error, but the given message is
 * stored only on the password state, and the typed inputs stay.
 */
package net.quamera.business.mvvm.login

import net.quamera.common.ui.forms.FormLayoutParams

// For login error
private class SetErrorMessageLoginUpdate(
    private val message: String,
) : (LoginOrSignUpViewModel.LoginSignUpState.Login) -> LoginOrSignUpViewModel.LoginSignUpState.Login {
    override fun invoke(it: LoginOrSignUpViewModel.LoginSignUpState.Login) = it.copy(
        emailValidationState = FormLayoutParams.ValidationState.Error(""), // Error state with an empty message
        passwordValidationState = FormLayoutParams.ValidationState.Error(message),
    )
}
