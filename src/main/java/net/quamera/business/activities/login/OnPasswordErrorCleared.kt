/*
 * Adapts the view model's password-error clearing to a plain no-argument function type.
 */
package net.quamera.business.activities.login

import net.quamera.business.mvvm.login.LoginOrSignUpViewModel

private class OnPasswordErrorCleared(
    private val viewModel: LoginOrSignUpViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.onPasswordErrorCleared()
}
