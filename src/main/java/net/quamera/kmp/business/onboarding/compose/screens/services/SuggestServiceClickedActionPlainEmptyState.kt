/*
 * A no-argument click callback that hands each call straight to the view model's
 * onSuggestServiceClicked and does nothing else.
 */
package net.quamera.kmp.business.onboarding.compose.screens.services

import net.quamera.kmp.business.onboarding.logic.viewmodels.services.OnboardingServicesViewModel

internal class SuggestServiceClickedActionPlainEmptyState(
    private val viewModel: OnboardingServicesViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onSuggestServiceClicked()
    }
}
