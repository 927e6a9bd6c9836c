/*
 * Shows a dialog screen, built with Compose, that promotes a card reader. A scrollable column
 * holds a close icon, a header, a description with bold markup and an image, and a primary button
 * sits below it. The view model receives both user actions: the close icon calls backPressed and
 * the button calls onGetQuameraCardReaderClicked. The supplier overload passes its supplier to the
 * base implementation, and the preview provider feeds it mocked view models.
 */
package net.quamera.business.activities.dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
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
import net.quamera.business.mvvm.stripe.TryBCRSplashDialogViewModel
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.parseBold

class TryBCRSplashDialogActivity : BaseComposeViewModelDialogActivity<TryBCRSplashDialogViewModel>() {

    /**
     * This overload takes a view model supplier instead of a view model. The PreviewParameter
     * annotation lets preview tooling inject mocked suppliers from
     * TryBCRSplashDialogPreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(TryBCRSplashDialogPreviewProvider::class) viewModelSupplier: @Composable () -> TryBCRSplashDialogViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: TryBCRSplashDialogViewModel) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(16.dp)
        ) {
            // weight(1f, fill = false) lets this section shrink and scroll when its content is
            // taller than the dialog, so the button below stays visible. When the content is
            // short, it takes only the height it needs.
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .weight(1f, fill = false)
            ) {

                // Tapping the icon reports a back press to the view model. The composable itself
                // handles no dismissal.
                Icon(
                    painter = painterResource(R.drawable.close),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable { viewModel.backPressed() }
                        .size(24.dp),
                    tint = QuameraTheme.colors.contentPrimary,
                )

                Text(
                    text = stringResource(R.string.bcr_splash_try_header_text),
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .align(Alignment.CenterHorizontally),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.headingM,
                )

                // parseBold turns the raw resource string into styled text, so marked parts of the
                // description render in bold.
                Text(
                    text = stringResource(R.string.bcr_splash_try_description).parseBold(),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.paragraphM,
                    textAlign = TextAlign.Center,
                )

                // Crop scales the image to fill the full width and cuts off any overflow instead
                // of leaving empty bands. The bottom padding keeps a gap above the button.
                Image(
                    painter = painterResource(R.drawable.bcr_splash),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .padding(bottom = 20.dp)
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally)
                )
            }

            // The button sits outside the scrolling column, so it is always shown beneath the
            // content. Its click is forwarded to the view model.
            PrimaryButton(
                ActionButtonParams.Content.Text(stringResource(R.string.bcr_splash_get_quamera_card_reader_button_text)),
                Modifier.padding(bottom = 8.dp),
                ActionButtonParams.PrimaryColor.Black,
                ActionButtonParams.Size.Large,
            ) { viewModel.onGetQuameraCardReaderClicked() }
        }
    }
}
