/*
 * Renders a dialog offering a card reader. A close icon, a heading, a description and a cropped
 * image sit in a scrollable column, and a primary button sits beneath it. User actions go straight
 * to the view model: the icon calls backPressed and the button calls
 * onGetQuameraCardReaderClicked. The supplier-based MainContent overload hands its supplier to the
 * base class, and the preview provider feeds that parameter a mocked view model.
 */
package net.quamera.business.activities.stripe.bcr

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
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.stripe.bcr.TryBCRSplashDialogViewModel
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.parseBold
import net.quamera.kmp.common.logic.CommonPreviewProvider

class TryBCRSplashDialogActivity : BaseComposeViewModelDialogActivity<TryBCRSplashDialogViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(TryBCRSplashDialogPreviewProvider::class)
        viewModelSupplier: @Composable () -> TryBCRSplashDialogViewModel
    ) {
        // The override adds nothing but the PreviewParameter annotation, so the preview tooling
        // can attach the mocked supplier while the real behaviour stays in the base class.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: TryBCRSplashDialogViewModel) {
        Column(modifier = Modifier.padding(16.dp)) {
            // weight(1f, fill = false) caps this column at the height left over after the button
            // without stretching short content. Long text then scrolls here instead of pushing the
            // button off screen.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .weight(1f, fill = false),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // With contentDescription null, accessibility services give this close icon no
                // label. Its only behaviour is the click forwarded to viewModel.backPressed().
                Icon(
                    painter = painterResource(id = R.drawable.close),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable { viewModel.backPressed() }
                        .size(24.dp),
                    tint = QuameraTheme.colors.contentPrimary
                )
                Text(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .align(Alignment.CenterHorizontally),
                    text = stringResource(R.string.bcr_splash_try_header_text),
                    style = QuameraTheme.typography.headingM,
                    color = QuameraTheme.colors.contentPrimary,
                )
                // The string resource goes through parseBold before display, so any bold
                // formatting comes from that helper rather than from the text style. The text is
                // centred, unlike the heading, which is centred by alignment.
                Text(
                    text = stringResource(R.string.bcr_splash_try_description).parseBold(),
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.paragraphM,
                    color = QuameraTheme.colors.contentPrimary
                )
                // ContentScale.Crop fills the full width and clips any overflow instead of leaving
                // empty bands. The bottom padding keeps space between the image and the button.
                Image(
                    painter = painterResource(id = R.drawable.bcr_splash),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .padding(bottom = 20.dp)
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally)
                )
            }
            // This button is a child of the outer column, not the scrolling one, so it stays
            // visible whatever the length of the content above.
            PrimaryButton(
                content = ActionButtonParams.Content.Text(
                    text = stringResource(R.string.bcr_splash_get_quamera_card_reader_button_text)
                ),
                modifier = Modifier.padding(bottom = 8.dp),
                color = ActionButtonParams.PrimaryColor.Black,
                size = ActionButtonParams.Size.Large,
                onClick = { viewModel.onGetQuameraCardReaderClicked() }
            )
        }
    }
}

/**
 * The provider yields a one-element sequence, so the preview shows a single state built from the
 * factory with an empty configuration lambda.
 */
private class TryBCRSplashDialogPreviewProvider : BasePreviewProvider<TryBCRSplashDialogViewModel>() {
    override fun provideValues(
        factory: CommonPreviewProvider<TryBCRSplashDialogViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> TryBCRSplashDialogViewModel> {
        return sequenceOf(factory.getMockedViewModelSupplier { })
    }
}
