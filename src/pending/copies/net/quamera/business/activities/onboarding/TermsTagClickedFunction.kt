/*
 * Adapts the view model's terms-tag handler to a (String) -> Unit function object.
 */
package net.quamera.business.activities.onboarding

import net.quamera.business.mvvm.onboarding.LoginOrSignUpViewModel

private class TermsTagClickedFunction(
    private val receiver: LoginOrSignUpViewModel
) : (String) -> Unit {

    override fun invoke(tag: String) {
        // Passes each clicked tag through unchanged.
        receiver.onTermsTagClicked(tag)
    }
}
