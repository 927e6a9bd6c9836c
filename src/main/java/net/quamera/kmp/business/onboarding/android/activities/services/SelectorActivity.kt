/*
 * Hosts the selector screen in BaseActivity. The supplier overload of Content exposes
 * SelectorPreviewProvider to preview tools and passes the supplier up, and the typed overload
 * draws SelectorScreen.
 */
package net.quamera.kmp.business.onboarding.android.activities.services

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter
import net.quamera.kmp.business.onboarding.android.activities.BaseActivity
import net.quamera.kmp.business.onboarding.compose.screens.services.SelectorScreen
import net.quamera.kmp.business.onboarding.logic.viewmodels.services.SelectorViewModel

/**
 * Host for SelectorViewModel. The untyped entry points narrow down to the typed overload at the
 */
class SelectorActivity : BaseActivity<SelectorViewModel>() {

    /**
     * The body adds nothing beyond the annotation. Removing this override would drop the preview
     * inputs.
     */
    @Composable
    override fun Content(
        @PreviewParameter(provider = SelectorPreviewProvider::class)
        viewModelSupplier: @Composable () -> SelectorViewModel
    ) {
        super.Content(viewModelSupplier)
    }

    @Composable
    override fun Content(viewModel: SelectorViewModel) {
        SelectorScreen(viewModel)
    }
}
