/*
 * Shows an info dialog as a Compose activity: a full-width image, a title, a description, a
 * proceed button and a "not now" button. Only the proceed label is read from the view model, as a
 * state stream, while the title, description and image come from fixed resources. A proceed click
 * goes to the view model, and "not now" goes to the activity's own backPressed. A private preview
 * provider supplies a mocked view model, so Compose preview tooling can render the layout without
 * real data.
 */
package net.quamera.business.activities.payments

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.lib.data.business.calendarsplash.QuameraXKlarnaButton
import net.quamera.business.mvvm.payments.QuameraXKlarnaInfoDialogViewModel
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.dialogs.Dialog
import net.quamera.common.ui.theme.QuameraTheme

class QuameraXKlarnaInfoDialogActivity : BaseComposeViewModelActivity<QuameraXKlarnaInfoDialogViewModel>() {

    /**
     * This override only adds the PreviewParameter annotation and then defers to the base class,
     * so previews can pass the mocked suppliers from the provider below.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(QuameraXKlarnaInfoDialogPreviewProvider::class)
        viewModelSupplier: @Composable () -> QuameraXKlarnaInfoDialogViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: QuameraXKlarnaInfoDialogViewModel) {
        // collectAsStateWithLifecycle collects the flow only while the lifecycle is at least
        // STARTED, so a new label recomposes just the button that shows it.
        val proceedButtonText by viewModel.proceedButtonText.collectAsStateWithLifecycle()

        // The empty outsideClicked lambda makes taps outside the dialog do nothing, so the user
        // leaves through one of the two buttons.
        Dialog(
            outsideClicked = {},
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The null contentDescription marks the image as decorative, so accessibility
                // services skip it; FillWidth scales it to the dialog's width and keeps its aspect
                // ratio.
                Image(
                    painter = painterResource(R.drawable.quamera_x_klarna),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )

                // The horizontal padding applies only to the text and buttons, which lets the
                // image above run edge to edge.
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = stringResource(R.string.quamera_x_klarna_title),
                        modifier = Modifier.padding(top = 24.dp),
                        color = QuameraTheme.colors.contentPrimary,
                        textAlign = TextAlign.Center,
                        style = QuameraTheme.typography.headingL,
                    )

                    Text(
                        text = stringResource(R.string.quamera_x_klarna_description),
                        modifier = Modifier.padding(top = 16.dp),
                        color = QuameraTheme.colors.contentSecondary,
                        textAlign = TextAlign.Center,
                        style = QuameraTheme.typography.paragraphXL,
                    )

                    // The view model handles the click, so this screen knows nothing about what
                    // "proceed" triggers.
                    PrimaryButton(
                        text = proceedButtonText,
                        modifier = Modifier.padding(top = 24.dp),
                        color = ActionButtonParams.PrimaryColor.Black,
                        onClick = viewModel::onProceedButtonClicked,
                    )

                    // The bottom padding here ends the dialog's content, since no spacing follows
                    // this button.
                    TertiaryButton(
                        text = stringResource(R.string.not_now),
                        color = ActionButtonParams.TertiaryColor.Black,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp, bottom = 16.dp),
                        onClick = ::backPressed,
                    )
                }
            }
        }
    }
}

/**
 * Yields a single preview case: a mocked view model started with the GET_STARTED entry data.
 */
private class QuameraXKlarnaInfoDialogPreviewProvider : QuameraPreviewProvider<QuameraXKlarnaInfoDialogViewModel>() {
    override fun provideValues(
        factory: MockedViewModelSupplierFactory<QuameraXKlarnaInfoDialogViewModel>
    ) = sequenceOf(
        factory.getMockedViewModelSupplier {
            start(QuameraXKlarnaInfoDialogViewModel.EntryDataObject(QuameraXKlarnaButton.GET_STARTED))
        }
    )
}
