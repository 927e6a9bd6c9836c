/*
 * Callback that calls the view model's onAddServiceClicked on each call, just as
 * OnAddServiceClicked does.
 */
package net.quamera.business.activities.onboarding

import net.quamera.business.mvvm.onboarding.OnBoardingServicesViewModel

private class OnAddServiceClickedReference(
    private val viewModel: OnBoardingServicesViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onAddServiceClicked()
    }

}
