/*
 * Fills the Login email input with the given address, overwriting any typed text; all other fields
 * stay unchanged.
 */
package net.quamera.business.mvvm.login

// For email input
private class TryToPrefillEmailLoginUpdate(
    private val email: String,
) : (LoginOrSignUpViewModel.LoginSignUpState.Login) -> LoginOrSignUpViewModel.LoginSignUpState.Login {
    override fun invoke(it: LoginOrSignUpViewModel.LoginSignUpState.Login) = it.copy(
        emailInput = email,
    )
}
