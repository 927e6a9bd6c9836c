/*
 * Builds a scrolling sheet that stacks a heading, a sub-heading, body text, an optional promotion
 * text from the view model and an image, with two buttons pinned below. The back arrow in the
 * header and the secondary button both call backPressed. The primary button passes its click to
 * the view model. The first MainContent overload only forwards its view model supplier to the base
 * class, and the second one draws the screen.
 */
package net.quamera.business.activities.stripe.taptopay

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.stripe.taptopay.StripeTapToPayCelebrateDialogViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.composableLetNotEmpty

class StripeTapToPayCelebrateDialogActivity : BaseComposeViewModelActivity<StripeTapToPayCelebrateDialogViewModel>() {
    @Composable
    override fun MainContent(
        @PreviewParameter(StripeTapToPayCelebrateDialogPreviewProvider::class) viewModelSupplier: @Composable () -> StripeTapToPayCelebrateDialogViewModel
    ) {
        // The override adds nothing but the @PreviewParameter annotation, which lets a preview
        // supply a view model from StripeTapToPayCelebrateDialogPreviewProvider.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: StripeTapToPayCelebrateDialogViewModel) {
        Sheet(
            headerParams = SheetHeaderParams(SheetHeaderParams.Type.Back(onBackClick = ::backPressed)),
        ) {
            // weight(1f) gives the column only the height the buttons leave free, so long text
            // scrolls inside it and the buttons stay visible.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .weight(1f)
            ) {
                CelebrateText(
                    text = stringResource(R.string.tap_to_pay_celebrate_modal_header),
                    style = QuameraTheme.typography.headingL
                )
                // The 16dp vertical padding keeps space above and below the sub-heading.
                // CelebrateText still adds its own horizontal padding after it.
                CelebrateText(
                    text = stringResource(R.string.tap_to_pay_celebrate_modal_sub_header),
                    style = QuameraTheme.typography.labelL,
                    modifier = Modifier.padding(vertical = 16.dp)
                )
                CelebrateText(
                    text = stringResource(R.string.tap_to_pay_celebrate_modal_text),
                    style = QuameraTheme.typography.paragraphL,
                )
                // The block receives promotionText as its receiver, so this is the promotion
                // string itself.
                viewModel.promotionText.composableLetNotEmpty {
                    CelebrateText(
                        text = this,
                        style = QuameraTheme.typography.paragraphL,
                    )
                }
                // With a null contentDescription, accessibility services treat the image as
                // decorative and skip it.
                Image(
                    painter = painterResource(R.drawable.tap_to_pay_celebrate),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 16.dp)
                )
            }
            PrimaryButton(
                text = stringResource(R.string.go_to_checkout),
                onClick = viewModel::onGoToCheckoutClicked,
                modifier = Modifier
                    .padding(top = 8.dp)
                    .padding(horizontal = 16.dp)
            )
            // The 12dp bottom padding keeps the last button clear of the sheet's lower edge.
            SecondaryButton(
                text = stringResource(R.string.not_now),
                onClick = ::backPressed,
                modifier = Modifier
                    .padding(top = 8.dp, bottom = 12.dp)
                    .padding(horizontal = 16.dp)
            )
        }
    }

    @Composable
    fun CelebrateText(text: String, style: TextStyle, modifier: Modifier = Modifier) {
        // The 16dp horizontal padding is chained after the caller's modifier, so a caller's
        // vertical padding still applies. fillMaxWidth makes TextAlign.Center center the text
        // across the sheet rather than within the text's own width.
        Text(
            text = text,
            color = QuameraTheme.colors.contentPrimary,
            textAlign = TextAlign.Center,
            style = style,
            modifier = modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
        )
    }
}
