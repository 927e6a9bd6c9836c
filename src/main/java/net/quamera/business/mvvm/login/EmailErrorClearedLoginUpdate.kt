/*
 * Resets the Login email validation state to Normal, so any error shown is dropped while the typed
 * email stays.
 */
package net.quamera.business.mvvm.login

import net.quamera.common.ui.forms.FormLayoutParams

private object EmailErrorClearedLoginUpdate : (LoginOrSignUpViewModel.LoginSignUpState.Login) -> LoginOrSignUpViewModel.LoginSignUpState.Login {
    override fun invoke(it: LoginOrSignUpViewModel.LoginSignUpState.Login) =
        it.copy(emailValidationState = FormLayoutParams.ValidationState.Normal())
}
