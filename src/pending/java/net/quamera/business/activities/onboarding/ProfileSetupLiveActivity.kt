package net.quamera.business.activities.onboarding

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.onboarding.ProfileSetupLiveViewModel
import net.quamera.common.ui.AnimationFromSource
import net.quamera.common.ui.AnimationFromSourceParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

class ProfileSetupLiveActivity : BaseComposeViewModelActivity<ProfileSetupLiveViewModel>() {

    // Lets previews supply the view model through ProfileSetupLivePreviewProvider.
    @Composable
    override fun MainContent(
        @PreviewParameter(ProfileSetupLivePreviewProvider::class) viewModelSupplier: @Composable () -> ProfileSetupLiveViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: ProfileSetupLiveViewModel) {
        // Box lets the confetti animation overlay the whole screen instead of taking part in the
        // column layout.
        Box(getDefaultRootModifier()) {
            Column {
                // The close icon goes through backPressed, so it leaves the screen the same way as
                // the system back action.
                Header(HeaderParams.createComplex(title = stringResource(R.string.profile_setup_live_title), rightButtonParams = ClickableContent(IconParams(drawable = R.drawable.control_close_large, color = QuameraColor.ContentPrimary)) { backPressed() }))
                // Only the body scrolls; the header above stays fixed at the top.
                Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                    Text(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(top = 8.dp),
                        text = stringResource(R.string.profile_setup_live_description),
                        color = QuameraTheme.colors.contentPrimary,
                        style = QuameraTheme.typography.paragraphM,
                    )
                    // Each card's button hands its click to the view model; the activity does no
                    // navigation itself.
                    PublicProfileCard(PublicProfileParams(imageResourceId = R.drawable.profile_setup_live_import, description = R.string.profile_setup_live_import_description, clickableContent = ClickableContent(R.string.import_and_invite_short, viewModel::onImportInviteClicked)))
                    PublicProfileCard(PublicProfileParams(imageResourceId = R.drawable.profile_setup_live_share, description = R.string.profile_setup_live_share_description, clickableContent = ClickableContent(R.string.share, viewModel::onShareClicked)))
                    SecondaryButton(content = ActionButtonParams.Content.TextWithIconLeft(buttonText = stringResource(R.string.profile_setup_preview), iconParams = IconParams(drawable = R.drawable.control_show_password_on)),
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(top = 16.dp),
                        onClick = viewModel::onPreviewClicked)
                }
            }
            // Declared after the Column inside the Box, so the confetti is drawn over the header
            // and content rather than pushing them down.
            AnimationFromSource(params = AnimationFromSourceParams(R.raw.confetti, 1))
        }
    }

}
