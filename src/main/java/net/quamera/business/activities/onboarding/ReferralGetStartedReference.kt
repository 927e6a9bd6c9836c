/*
 * Adapts the view model's get-started handler into a no-argument function usable as a click
 * callback.
 */
package net.quamera.business.activities.onboarding

import net.quamera.business.mvvm.onboarding.ReferralSplashViewModel

internal class ReferralGetStartedReference(private val viewModel: ReferralSplashViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onGetStartedClicked()
    }
}
