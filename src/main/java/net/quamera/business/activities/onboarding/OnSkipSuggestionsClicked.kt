/*
 * Callback that forwards each call to the view model's onSkipSuggestionsClicked and keeps no other
 * state.
 */
package net.quamera.business.activities.onboarding

import net.quamera.business.mvvm.onboarding.OnBoardingServicesViewModel

private class OnSkipSuggestionsClicked(
    private val viewModel: OnBoardingServicesViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onSkipSuggestionsClicked()
    }

}
