/*
 * Wraps the view model's onTermsTagClicked as a (String) -> Unit callback and passes the clicked
 * tag through unchanged.
 */
package net.quamera.business.activities.login

import net.quamera.business.mvvm.login.LoginOrSignUpViewModel

internal class TermsTagClickedFunction(
    private val viewModel: LoginOrSignUpViewModel
) : (String) -> Unit {
    override fun invoke(tag: String) {
        viewModel.onTermsTagClicked(tag)
    }
}
