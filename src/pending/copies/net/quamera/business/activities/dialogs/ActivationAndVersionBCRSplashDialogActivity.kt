/*
 * Renders, in Compose, a dialog with a close icon, a header, a description and an image, followed
 * by a button to connect a card reader. The activity is a dialog activity typed with its view
 * model, and it keeps no state of its own. The overload that takes a supplier passes the supplier
 * to the base class. The overload that takes a view model draws the layout. User actions leave
 * this screen only as view model calls: the close icon calls backPressed and the button calls
 * onConnectQuameraCardReaderCLicked.
 */
package net.quamera.business.activities.dialogs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import net.quamera.business.mvvm.stripe.ActivationAndVersionBCRSplashDialogViewModel
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.changeSubstringTextColor

class ActivationAndVersionBCRSplashDialogActivity : BaseComposeViewModelDialogActivity<ActivationAndVersionBCRSplashDialogViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(ActivationAndVersionBCRSplashDialogPreviewProvider::class)
        viewModelSupplier: @Composable () -> ActivationAndVersionBCRSplashDialogViewModel
    ) {
        // Delegates to the base class with the same supplier, so the two overloads share one path
        // through the base activity.
        super.MainContent(viewModelSupplier = viewModelSupplier)
    }

    /**
     * Draws the screen from a view model that is already built. Every string and drawable comes
     * from resources, and the header passes through changeSubstringTextColor so that part of it is
     * shown in the positive content colour.
     */
    @Composable
    override fun MainContent(viewModel: ActivationAndVersionBCRSplashDialogViewModel) {
        // The outer column holds the scrollable content and then the button, so the button stays
        // in place while the content above it scrolls.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // weight(1f, false) lets this column be only as tall as its content, but never taller
            // than the space left after the button. Short text therefore does not stretch the
            // column, and long text scrolls instead of pushing the button off the dialog.
            Column(
                modifier = Modifier
                    // scrollable panel that allows to read whole text by doing scrolls
                    .verticalScroll(rememberScrollState())
                    .weight(1f, false),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                //Close X Icon
                Icon(
                    painterResource(R.drawable.close),
                    null,
                    modifier = Modifier
                        .clickable { viewModel.backPressed() }
                        .size(24.dp),
                    tint = QuameraTheme.colors.contentPrimary,
                )
                //Header
                Text(
                    text = changeSubstringTextColor(
                        text = stringResource(R.string.bcr_splash_activation_and_version_header_text),
                        color = QuameraTheme.colors.contentPositive
                    ),
                    style = QuameraTheme.typography.headingM,
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .padding(
                            top = 16.dp
                        )
                )
                //Description
                Text(
                    text = stringResource(R.string.bcr_splash_activation_and_version_description),
                    style = QuameraTheme.typography.paragraphM,
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                )
                // The image is decorative, so its content description is null. ContentScale.Crop
                // scales it to cover its bounds and trims the edges when the aspect ratios differ.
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
            // The button sits outside the scroll area with 8 dp of bottom padding, so it is always
            // reachable.
            PrimaryButton(
                content = ActionButtonParams.Content.Text(
                    text = stringResource(R.string.bcr_splash_connect_quamera_card_reader_button_text),
                ),
                modifier = Modifier
                    .padding(bottom = 8.dp),
                color = ActionButtonParams.PrimaryColor.Black,
                size = ActionButtonParams.Size.Large,
                onClick = { viewModel.onConnectQuameraCardReaderCLicked() }
            )
        }
    }
}
