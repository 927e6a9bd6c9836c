/*
 * Callback that forwards each call to the view model's onShowSuggestionsClicked and keeps no other
 * state.
 */
package net.quamera.business.activities.onboarding

import net.quamera.business.mvvm.onboarding.OnBoardingServicesViewModel

private class OnShowSuggestionsClicked(
    private val viewModel: OnBoardingServicesViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onShowSuggestionsClicked()
    }

}
