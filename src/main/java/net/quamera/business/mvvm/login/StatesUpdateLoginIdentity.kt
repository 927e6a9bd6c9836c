/*
 * Returns the given Login state itself, unchanged, for callers that need an update which alters
 * nothing.
 */
package net.quamera.business.mvvm.login

private object StatesUpdateLoginIdentity : (LoginOrSignUpViewModel.LoginSignUpState.Login) -> LoginOrSignUpViewModel.LoginSignUpState.Login {
    override fun invoke(it: LoginOrSignUpViewModel.LoginSignUpState.Login) = it
}
