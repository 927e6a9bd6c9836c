/*
 * Callback that forwards each call to the view model's onContinueClicked and keeps no other state.
 */
package net.quamera.business.activities.onboarding

import net.quamera.business.mvvm.onboarding.OnBoardingServicesViewModel

private class OnContinueClicked(
    private val viewModel: OnBoardingServicesViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onContinueClicked()
    }
}
