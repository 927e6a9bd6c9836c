/*
 * Adapts the view model's referral-terms click to a (String) -> Unit callback and ignores the
 * clicked tag.
 */
package net.quamera.business.activities.login

import net.quamera.business.mvvm.login.LoginOrSignUpViewModel

internal class JalnolixReferralTermsFunction(
    private val viewModel: LoginOrSignUpViewModel
): (String) -> Unit {
    override fun invoke(tag: String) {
        viewModel.onJalnolixReferralTermsClicked()
    }
}
