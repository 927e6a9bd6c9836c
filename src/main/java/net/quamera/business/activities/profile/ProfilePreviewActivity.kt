/*
 * Shows a profile preview from view model state. The overload annotated with PreviewParameter
 * takes its view model suppliers from ProfilePreviewPreviewProvider in Compose previews and passes
 * them to the base class. The other overload reads the preview params and draws them in a
 * top-start column.
 */
package net.quamera.business.activities.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.profile.ProfilePreviewViewModel
import net.quamera.business.views.compose.profile.ProfilePreview

class ProfilePreviewActivity : BaseComposeViewModelActivity<ProfilePreviewViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(provider = ProfilePreviewPreviewProvider::class)
        viewModelSupplier: @Composable () -> ProfilePreviewViewModel,
    ) {
        // Only adds the PreviewParameter annotation; the rest of the work happens in the base
        // implementation.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: ProfilePreviewViewModel) {
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and
        // each new value recomposes this content.
        val profilePreviewParams by viewModel.profilePreviewParams.collectAsStateWithLifecycle()

        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // While the params are null, the column stays empty and no profile preview is drawn.
            profilePreviewParams?.let {
                ProfilePreview(
                    params = it
                )
            }
        }
    }
}
