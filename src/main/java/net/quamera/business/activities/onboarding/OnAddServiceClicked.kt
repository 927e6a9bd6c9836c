/*
 * Callback that forwards each call to the view model's onAddServiceClicked and keeps no other
 * state.
 */
package net.quamera.business.activities.onboarding

import net.quamera.business.mvvm.onboarding.OnBoardingServicesViewModel

private class OnAddServiceClicked(
    private val viewModel: OnBoardingServicesViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onAddServiceClicked()
    }
}
