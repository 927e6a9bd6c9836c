/*
 * Wraps the view model's country-click handler as a no-argument function object.
 */
package net.quamera.business.activities.onboarding

import net.quamera.business.mvvm.onboarding.LoginOrSignUpViewModel

private class CountryClickedFunction(
    private val receiver: LoginOrSignUpViewModel
) : () -> Unit {

    override fun invoke() {
        // Forwards each invocation.
        receiver.onCountryClicked()
    }
}
