/*
 * Adapts the view model's email-change handler to a function taking the new email text.
 */
package net.quamera.business.activities.login

import net.quamera.business.mvvm.login.LoginOrSignUpViewModel

private class OnEmailChanged(
    private val viewModel: LoginOrSignUpViewModel,
) : (String) -> Unit {
    override fun invoke(email: String) = viewModel.onEmailChanged(email)
}
