/*
 * Adapts the view model's email-error clearing to a plain no-argument function type.
 */
package net.quamera.business.activities.login

import net.quamera.business.mvvm.login.LoginOrSignUpViewModel

private class OnEmailErrorCleared(
    private val viewModel: LoginOrSignUpViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.onEmailErrorCleared()
}
