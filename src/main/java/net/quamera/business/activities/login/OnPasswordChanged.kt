/*
 * Adapts the view model's password-change handler to a function taking the new password text.
 */
package net.quamera.business.activities.login

import net.quamera.business.mvvm.login.LoginOrSignUpViewModel

private class OnPasswordChanged(
    private val viewModel: LoginOrSignUpViewModel,
) : (String) -> Unit {
    override fun invoke(password: String) = viewModel.onPasswordChanged(password)
}
