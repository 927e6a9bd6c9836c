/*
 * Shows a bottom sheet about the platform fee, with an image, centred texts, a checklist and two
 * buttons. Data flows one way: the checklist reads checkListItems from the view model, and both
 * button clicks are passed back to view model methods. The overload that takes a supplier only
 * forwards to the base class; it exists so previews can inject mocked view models. Every text
 * block goes through SplashText, so styling stays uniform across the sheet.
 */
package net.quamera.business.activities.payments

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.payments.PlatformFeeSplashViewModel
import net.quamera.business.views.compose.payments.CheckList
import net.quamera.business.views.compose.payments.CheckListParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.theme.QuameraTheme

/**
 * Activity presenting information about platform fee.
 */
class PlatformFeeSplashActivity : BaseComposeViewModelActivity<PlatformFeeSplashViewModel>() {
    @Composable
    override fun MainContent(
        @PreviewParameter(PlatformFeeSplashPreviewProvider::class)
        viewModelSupplier: @Composable (() -> PlatformFeeSplashViewModel),
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: PlatformFeeSplashViewModel) {
        Sheet(SheetHeaderParams(SheetHeaderParams.Type.Empty)) {
            // The 16dp horizontal padding applies to every child, including the image, so nothing
            // below reaches the sheet edges.
            Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                // A null contentDescription marks the image as decorative for accessibility;
                // FillWidth scales it to the column width and keeps its aspect ratio, so its
                // height follows the drawable's proportions.
                Image(
                    painter = painterResource(R.drawable.platform_fee_splash),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )

                SplashText(
                    text = R.string.platform_fee_splash_header,
                    style = QuameraTheme.typography.headingL,
                    modifier = Modifier.padding(top = 16.dp, bottom = 24.dp)
                )
                SplashText(
                    text = R.string.platform_fee_splash_description,
                    style = QuameraTheme.typography.paragraphL
                )
                // Unlike the fixed string resources around it, the items come from the view model,
                // so the list content depends on the view model's state; the 12dp vertical padding
                // separates it from the texts above and below.
                CheckList(
                    params = CheckListParams(items = viewModel.checkListItems),
                    modifier = Modifier.padding(vertical = 12.dp)
                )
                SplashText(
                    text = R.string.platform_fee_splash_bottom_message,
                    style = QuameraTheme.typography.paragraphL
                )

                // remember(viewModel) keeps one onClick instance across recompositions and only
                // creates a new one when the view model instance changes.
                PrimaryButton(
                    text = stringResource(R.string.platform_fee_splash_button),
                    modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
                    onClick = remember(viewModel) { viewModel::onGoToPlatformSettingsClicked }
                )
                SecondaryButton(
                    text = stringResource(R.string.ask_me_later),
                    onClick = remember(viewModel) { viewModel::onNotNowClicked }
                )
            }
        }
    }

    /**
     * Takes a string resource id rather than a string and resolves it here; the caller's modifier
     * is applied before fillMaxWidth, so padding passed in wraps the full-width, centred text.
     */
    @Composable
    private fun SplashText(text: Int, style: TextStyle, modifier: Modifier = Modifier) {
        Text(
            text = stringResource(text),
            modifier = modifier.fillMaxWidth(),
            color = QuameraTheme.colors.contentPrimary,
            textAlign = TextAlign.Center,
            style = style,
        )
    }
}
