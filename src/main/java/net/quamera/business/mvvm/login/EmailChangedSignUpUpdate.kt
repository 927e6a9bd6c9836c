/*
 * Replaces only the email text of a SignUp state, returning a copy that keeps every other field.
 */
package net.quamera.business.mvvm.login

// For email input
private class EmailChangedSignUpUpdate(
    private val input: String
) : (LoginOrSignUpViewModel.LoginSignUpState.SignUp) -> LoginOrSignUpViewModel.LoginSignUpState.SignUp {
    override fun invoke(it: LoginOrSignUpViewModel.LoginSignUpState.SignUp) = it.copy(emailInput = input)
}
