/*
 * Draws the screen shown while point-of-sale mobile payments are pending. A scrollable block of
 * title, description and image sits above a fixed stack of buttons. The supplier overload exists
 * to attach PosPaymentsPendingPreviewProvider as a preview parameter and hands off to the base
 * implementation. The view-model overload draws the layout. Support and call taps go to the view
 * model, while Got it runs the activity's own back handling.
 */
package net.quamera.business.activities.pos

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import net.quamera.business.mvvm.pos.PosPaymentsPendingViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.theme.QuameraTheme

class PosPaymentsPendingActivity : BaseComposeViewModelActivity<PosPaymentsPendingViewModel>(){
    /**
     * Overridden only to carry the preview parameter annotation, and it defers entirely to the
     * base class.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(PosPaymentsPendingPreviewProvider::class) viewModelSupplier: @Composable () -> PosPaymentsPendingViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: PosPaymentsPendingViewModel) {
        Column(
            modifier = getDefaultRootModifier()
        ) {
            // weight(1f) gives this block all the height the buttons leave free. The buttons stay
            // at the bottom, and only the text and image scroll when space runs short.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 48.dp, bottom = 12.dp)
                        .padding(horizontal = 32.dp),
                    text = stringResource(R.string.pos_mobile_payments_you_are_on_list),
                    style = QuameraTheme.typography.headingXL,
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                )
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 60.dp)
                        .padding(horizontal = 32.dp),
                    text = stringResource(R.string.pos_mobile_payments_you_are_on_list_dsc),
                    style = QuameraTheme.typography.paragraphM,
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                )
                // The image is decorative, so its contentDescription is null and accessibility
                // services skip it.
                Image(
                    modifier = Modifier
                        .padding(bottom = 12.dp),
                    painter = painterResource(id = R.drawable.restricted_access_payments),
                    contentDescription = null,
                )
            }
            // Got it closes the screen through backPressed rather than through a view model call.
            PrimaryButton(
                text = stringResource(R.string.got_it),
                modifier = Modifier
                    .padding(top = 12.dp, bottom = 12.dp)
                    .padding(horizontal = 16.dp),
            ) {
                backPressed()
            }
            SecondaryButton(
                text = stringResource(R.string.contact_support_team),
                modifier = Modifier
                    .padding(bottom = 12.dp)
                    .padding(horizontal = 16.dp),
            ) {
                viewModel.onContactSupportClicked()
            }
            // The call button is composed only while callUsVisibility is true. When it is false,
            // the button takes no space and the support button comes last.
            if (viewModel.callUsVisibility) {
                SecondaryButton(
                    text = stringResource(R.string.call_us),
                    modifier = Modifier
                        .padding(bottom = 12.dp)
                        .padding(horizontal = 16.dp),
                ) {
                    viewModel.onCallUsClicked()
                }
            }
        }
    }
}
