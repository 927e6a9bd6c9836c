/*
 * Hosts the services-list screen inside BaseActivity. The supplier overload of Content passes its
 * supplier up to BaseActivity, and the view-model overload draws OnboardingServicesScreen with the
 * model it is given.
 */
package net.quamera.kmp.business.onboarding.android.activities.services

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter
import net.quamera.kmp.business.onboarding.android.activities.BaseActivity
import net.quamera.kmp.business.onboarding.compose.screens.services.OnboardingServicesScreen
import net.quamera.kmp.business.onboarding.logic.viewmodels.services.OnboardingServicesViewModel

/**
 * Host for OnboardingServicesViewModel.
 */
class OnboardingServicesActivity : BaseActivity<OnboardingServicesViewModel>() {

    @Composable
    override fun Content(
        @PreviewParameter(provider = OnboardingServicesPreviewProvider::class)
        viewModelSupplier: @Composable () -> OnboardingServicesViewModel
    ) {
        super.Content(viewModelSupplier)
    }

    @Composable
    override fun Content(viewModel: OnboardingServicesViewModel) {
        OnboardingServicesScreen(viewModel)
    }
}
