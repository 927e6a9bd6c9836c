/*
 * Adapts the view model's forgot-password button handler to a plain no-argument function type.
 */
package net.quamera.business.activities.login

import net.quamera.business.mvvm.login.LoginOrSignUpViewModel

private class OnForgotPasswordButtonClicked(
    private val viewModel: LoginOrSignUpViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.onForgotPasswordButtonClicked()
}
