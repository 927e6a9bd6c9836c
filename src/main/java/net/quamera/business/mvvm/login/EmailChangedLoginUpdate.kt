/*
 * Replaces only the email text of a Login state, returning a copy that keeps every other field.
 */
package net.quamera.business.mvvm.login

// For email input
private class EmailChangedLoginUpdate(
    private val input: String
) : (LoginOrSignUpViewModel.LoginSignUpState.Login) -> LoginOrSignUpViewModel.LoginSignUpState.Login {
    override fun invoke(it: LoginOrSignUpViewModel.LoginSignUpState.Login) = it.copy(emailInput = input)
}
