package net.quamera.business.activities.onboarding

import net.quamera.business.mvvm.onboarding.OnBoardingServicesViewModel

/**
 * Click handler object that passes every call on to onContinueClicked.
 */
private class OnContinueClicked(private val viewModel: OnBoardingServicesViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.onContinueClicked()
    }
}
