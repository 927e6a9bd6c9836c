/*
 * Shows the duration screen as an activity built on BaseActivity. One Content override takes a
 * supplier of the view model, which previews fill from DurationPreviewProvider, and passes it to
 * the base; the other draws DurationScreen for a ready view model.
 */
package net.quamera.kmp.business.onboarding.android.activities.services

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter
import net.quamera.kmp.business.onboarding.android.activities.BaseActivity
import net.quamera.kmp.business.onboarding.compose.screens.services.DurationScreen
import net.quamera.kmp.business.onboarding.logic.viewmodels.services.DurationViewModel

class DurationActivity : BaseActivity<DurationViewModel>() {

    @Composable
    override fun Content(
        @PreviewParameter(DurationPreviewProvider::class) viewModelSupplier: @Composable () -> DurationViewModel
    ) {
        // Only forwards to the base, so this override's own role is carrying the preview parameter
        // annotation.
        super.Content(viewModelSupplier)
    }

    @Composable
    override fun Content(viewModel: DurationViewModel) {
        DurationScreen(viewModel)
    }

}
