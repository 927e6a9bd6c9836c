package net.quamera.kmp.business.onboarding.android.activities.services

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.tooling.preview.PreviewParameter
import net.quamera.kmp.business.onboarding.android.activities.BaseActivity
import net.quamera.kmp.business.onboarding.compose.screens.services.OnboardingServicesScreen
import net.quamera.kmp.business.onboarding.logic.viewmodels.BaseViewModel
import net.quamera.kmp.business.onboarding.logic.viewmodels.services.OnboardingServicesViewModel

/**
 * Host for OnboardingServicesViewModel. The untyped entry points narrow down to the typed overload
 * at the bottom.
 */
class OnboardingServicesActivity : BaseActivity() {

    @Composable
    override fun Content(model: BaseViewModel) {
        // Throws ClassCastException when given any other view model. After the cast, the call
        // resolves to the typed overload.
        model as OnboardingServicesViewModel
        Content(viewModel = model)
    }

    @Composable
    protected override fun Content(
        @PreviewParameter(provider = OnboardingServicesPreviewProvider::class)
        viewModelSupplier: (Composer, changed: Int) -> BaseViewModel?
    ) {
        // This override exists only to attach the preview provider annotation. It adds no
        // behaviour of its own.
        super.Content(viewModelSupplier)
    }

    @Composable
    protected fun Content(viewModel: OnboardingServicesViewModel) {
        OnboardingServicesScreen(viewModel)
    }
}
