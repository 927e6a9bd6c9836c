/*
 * Adapts the view model's Facebook-click handler to a plain no-argument function type.
 */
package net.quamera.business.activities.login

import net.quamera.business.mvvm.login.LoginOrSignUpViewModel

private class OnFacebookClicked(
    private val viewModel: LoginOrSignUpViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.onFacebookClicked()
}
