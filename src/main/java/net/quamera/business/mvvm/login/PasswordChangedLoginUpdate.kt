/*
 * Replaces only the password text of a Login state, returning a copy that keeps the email and
 * validation states.
 */
package net.quamera.business.mvvm.login

// For password input
private class PasswordChangedLoginUpdate(
    private val input: String
) : (LoginOrSignUpViewModel.LoginSignUpState.Login) -> LoginOrSignUpViewModel.LoginSignUpState.Login {
    override fun invoke(it: LoginOrSignUpViewModel.LoginSignUpState.Login) = it.copy(passwordInput = input)
}
