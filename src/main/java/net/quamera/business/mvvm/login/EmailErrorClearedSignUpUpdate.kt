/*
 * Resets the SignUp email validation state to Normal, so any error shown is dropped while the
 * typed email stays.
 */
package net.quamera.business.mvvm.login

import net.quamera.common.ui.forms.FormLayoutParams

private object EmailErrorClearedSignUpUpdate : (LoginOrSignUpViewModel.LoginSignUpState.SignUp) -> LoginOrSignUpViewModel.LoginSignUpState.SignUp {
    override fun invoke(it: LoginOrSignUpViewModel.LoginSignUpState.SignUp) =
        it.copy(emailValidationState = FormLayoutParams.ValidationState.Normal())
}
