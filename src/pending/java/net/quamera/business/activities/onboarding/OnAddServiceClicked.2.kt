package net.quamera.business.activities.onboarding

import net.quamera.business.mvvm.onboarding.OnBoardingServicesViewModel

/**
 * Click handler object that passes every call on to onAddServiceClicked.
 */
private class OnAddServiceClicked(private val viewModel: OnBoardingServicesViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.onAddServiceClicked()
    }
}
