package net.quamera.kmp.business.onboarding.android.activities.services

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.tooling.preview.PreviewParameter
import net.quamera.kmp.business.onboarding.android.activities.BaseActivity
import net.quamera.kmp.business.onboarding.compose.screens.services.SelectorScreen
import net.quamera.kmp.business.onboarding.logic.viewmodels.BaseViewModel
import net.quamera.kmp.business.onboarding.logic.viewmodels.services.SelectorViewModel

/**
 * Host for SelectorViewModel. The untyped entry points narrow down to the typed overload at the
 * bottom.
 */
class SelectorActivity : BaseActivity() {

    @Composable
    override fun Content(model: BaseViewModel) {
        // Any other view model type makes this cast throw ClassCastException. The smart cast then
        // picks the typed overload.
        model as SelectorViewModel
        Content(viewModel = model)
    }

    @Composable
    protected override fun Content(
        @PreviewParameter(provider = SelectorPreviewProvider::class)
        viewModelSupplier: (Composer, changed: Int) -> BaseViewModel?
    ) {
        // Overridden only to point preview tooling at SelectorPreviewProvider. It keeps the base
        // behaviour unchanged.
        super.Content(viewModelSupplier)
    }

    @Composable
    protected fun Content(viewModel: SelectorViewModel) {
        SelectorScreen(viewModel)
    }
}
