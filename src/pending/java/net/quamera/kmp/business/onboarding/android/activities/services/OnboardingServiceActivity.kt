package net.quamera.kmp.business.onboarding.android.activities.services

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.tooling.preview.PreviewParameter
import net.quamera.kmp.business.onboarding.android.activities.BaseActivity
import net.quamera.kmp.business.onboarding.compose.screens.services.OnboardingServiceScreen
import net.quamera.kmp.business.onboarding.logic.viewmodels.BaseViewModel
import net.quamera.kmp.business.onboarding.logic.viewmodels.services.OnboardingServiceViewModel

/**
 * Host for OnboardingServiceViewModel. The untyped entry points narrow down to the typed overload
 * at the bottom.
 */
class OnboardingServiceActivity : BaseActivity() {

    @Composable
    override fun Content(model: BaseViewModel) {
        // Throws ClassCastException for any other view model type. The smart cast then selects the
        // typed overload below.
        model as OnboardingServiceViewModel
        Content(viewModel = model)
    }

    @Composable
    protected override fun Content(
        @PreviewParameter(provider = OnboardingServicePreviewProvider::class)
        viewModelSupplier: (Composer, changed: Int) -> BaseViewModel?
    ) {
        // Overridden only so the annotation can name this screen's preview provider. Behaviour is
        // entirely the base class's.
        super.Content(viewModelSupplier)
    }

    @Composable
    protected fun Content(viewModel: OnboardingServiceViewModel) {
        OnboardingServiceScreen(viewModel)
    }
}
