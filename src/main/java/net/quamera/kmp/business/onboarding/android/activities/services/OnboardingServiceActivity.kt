/*
 * Hosts the single-service onboarding screen inside BaseActivity. The supplier overload of Content
 * passes its supplier up to BaseActivity, and the view-model overload draws
 * OnboardingServiceScreen with the model it is given.
 */
package net.quamera.kmp.business.onboarding.android.activities.services

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter
import net.quamera.kmp.business.onboarding.android.activities.BaseActivity
import net.quamera.kmp.business.onboarding.compose.screens.services.OnboardingServiceScreen
import net.quamera.kmp.business.onboarding.logic.viewmodels.services.OnboardingServiceViewModel

/**
 * Host for OnboardingServiceViewModel.
 */
class OnboardingServiceActivity : BaseActivity<OnboardingServiceViewModel>() {

    @Composable
    override fun Content(
        @PreviewParameter(provider = OnboardingServicePreviewProvider::class)
        viewModelSupplier: @Composable () -> OnboardingServiceViewModel
    ) {
        super.Content(viewModelSupplier)
    }

    @Composable
    override fun Content(viewModel: OnboardingServiceViewModel) {
        OnboardingServiceScreen(viewModel)
    }
}
