/*
 * Shows the hint dialog screen as an activity built on BaseActivity. A supplier-taking Content
 * override, fed in previews by HintDialogPreviewProvider, forwards to the base, and the
 * view-model-taking override renders HintDialogScreen with the given view model.
 */
package net.quamera.kmp.business.onboarding.android.activities.services

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter
import net.quamera.kmp.business.onboarding.android.activities.BaseActivity
import net.quamera.kmp.business.onboarding.compose.screens.services.HintDialogScreen
import net.quamera.kmp.business.onboarding.logic.viewmodels.services.HintDialogViewModel

class HintDialogActivity : BaseActivity<HintDialogViewModel>() {

    @Composable
    override fun Content(
        @PreviewParameter(HintDialogPreviewProvider::class) viewModelSupplier: @Composable () -> HintDialogViewModel
    ) {
        super.Content(viewModelSupplier)
    }

    @Composable
    override fun Content(viewModel: HintDialogViewModel) {
        // Draws the screen for the view model it is given.
        HintDialogScreen(viewModel)
    }

}
