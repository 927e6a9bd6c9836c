/*
 * Shows a full-screen dialog built with Compose: a close icon, a header with recolored text, a
 * description, an illustration and a button to connect the card reader. The composable reads no
 * state from the view model. It only forwards the two user actions to it: tapping the close icon
 * calls backPressed, and tapping the button calls onConnectQuameraCardReaderCLicked. The layout
 * keeps the button outside the scrollable area so it stays below the content.
 */
package net.quamera.business.activities.stripe.bcr

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelDialogActivity
import net.quamera.business.mvvm.stripe.bcr.ActivationAndVersionBCRSplashDialogViewModel
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.changeSubstringTextColor

class ActivationAndVersionBCRSplashDialogActivity : BaseComposeViewModelDialogActivity<ActivationAndVersionBCRSplashDialogViewModel>() {

    /**
     * Passes the supplier on to the base implementation unchanged. The override exists so the
     * parameter can carry the PreviewParameter annotation, which points Compose previews at
     * ActivationAndVersionBCRSplashDialogPreviewProvider for mocked view models.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(ActivationAndVersionBCRSplashDialogPreviewProvider::class)
        viewModelSupplier: @Composable () -> ActivationAndVersionBCRSplashDialogViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: ActivationAndVersionBCRSplashDialogViewModel) {

        // The inner column's weight(1f, false) lets it use at most the height left after the
        // button. Long text then scrolls instead of pushing the button off screen. Because fill is
        // false, short content is not stretched to fill that space.
        Column(
            modifier = Modifier
                .padding(16.dp)
        ) {
            // Header and description, scrollable if needed
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .weight(1f, false),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The close icon has no content description. Its click handler routes to
                // viewModel.backPressed, so closing follows the view model's back handling.
                Icon(
                    painter = painterResource(id = R.drawable.close),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable { viewModel.backPressed() }
                        .size(24.dp),
                    tint = QuameraTheme.colors.contentPrimary,
                )

                // The header string passes through changeSubstringTextColor with contentPositive,
                // so part of it is drawn in the positive color while the rest keeps
                // contentPrimary.
                Text(
                    text = stringResource(id = R.string.bcr_splash_activation_and_version_header_text)
                        .changeSubstringTextColor(color = QuameraTheme.colors.contentPositive),
                    modifier = Modifier
                        .padding(top = 16.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.headingM,
                    textAlign = TextAlign.Center,
                )
                Text(
                    text = stringResource(id = R.string.bcr_splash_activation_and_version_description),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.paragraphM,
                    textAlign = TextAlign.Center,
                )
                // ContentScale.Crop fills the image bounds and trims overflow instead of
                // letterboxing. The 20dp vertical padding separates it from the text and the
                // button.
                Image(
                    painter = painterResource(id = R.drawable.bcr_splash_rectangle),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(vertical = 20.dp)
                        .fillMaxSize()
                        .align(Alignment.CenterHorizontally),
                    contentScale = ContentScale.Crop,
                )
            }
            // The button sits in the outer column, after the scrollable one, so it stays visible
            // regardless of how much the content above scrolls.
            PrimaryButton(
                content = ActionButtonParams.Content.Text(text = stringResource(id = R.string.bcr_splash_connect_quamera_card_reader_button_text)),
                modifier = Modifier.padding(bottom = 8.dp),
                color = ActionButtonParams.PrimaryColor.Black,
                size = ActionButtonParams.Size.Large,
                onClick = viewModel::onConnectQuameraCardReaderCLicked
            )
        }
    }
}
