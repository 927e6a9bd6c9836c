/*
 * Returns the given SignUp state itself, unchanged, for callers that need an update which alters
 * nothing.
 */
package net.quamera.business.mvvm.login

private object StatesUpdateSignUpIdentity : (LoginOrSignUpViewModel.LoginSignUpState.SignUp) -> LoginOrSignUpViewModel.LoginSignUpState.SignUp {
    override fun invoke(it: LoginOrSignUpViewModel.LoginSignUpState.SignUp) = it
}
