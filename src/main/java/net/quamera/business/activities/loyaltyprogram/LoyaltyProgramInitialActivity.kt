/*
 * Draws the loyalty program start screen in Jetpack Compose: a header with back and hint actions,
 * a centred description, an illustration and an enable button. The activity is bound to
 * LoyaltyProgramInitialViewModel through its base class. The MainContent overload that takes a
 * supplier is set up for previews and passes the supplier to the base implementation, while the
 * overload that takes a view model builds the layout. The screen keeps no state of its own: hint
 * and enable clicks go to the view model, and back goes to the activity's backPressed.
 */
package net.quamera.business.activities.loyaltyprogram

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.loyaltyprogram.LoyaltyProgramInitialViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.CustomFontScalePreviews

class LoyaltyProgramInitialActivity : BaseComposeViewModelActivity<LoyaltyProgramInitialViewModel>() {

    /**
     * Preview entry point: each view model supplier from LoyaltyProgramInitialPreviewProvider is
     * passed through this override, so previews render with mocked view models.
     */
    @CustomFontScalePreviews
    @Composable
    override fun MainContent(
        @PreviewParameter(LoyaltyProgramInitialPreviewProvider::class) viewModelSupplier: @Composable () -> LoyaltyProgramInitialViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: LoyaltyProgramInitialViewModel) {
        Column(
            modifier = getDefaultRootModifier()
        ) {
            // Back is bound to the activity itself, not to the view model, so leaving the screen
            // needs no view model logic.
            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(R.string.business_settings_loyalty_program),
                    back = ClickableItem.Show(::backPressed),
                    hint = ClickableItem.Show(viewModel::onHintClicked),
                ),
            )
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 32.dp)
                    .padding(top = 20.dp),
            ) {
                Text(
                    text = stringResource(R.string.loyalty_main_description),
                    modifier = Modifier.fillMaxWidth(),
                    style = QuameraTheme.typography.paragraphL,
                    textAlign = TextAlign.Center,
                )

                // The image is decorative, so it has no content description. Its weight(1f) gives
                // it all the vertical space the text and button leave, which keeps the button at
                // the bottom.
                Image(
                    painter = painterResource(R.drawable.loyalty_illustration),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                )

                // The bottom padding keeps the button off the screen's lower edge.
                PrimaryButton(
                    text = stringResource(R.string.loyalty_enable_label),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 12.dp),
                    onClick = viewModel::onEnableButtonClicked,
                )
            }
        }
    }
}
