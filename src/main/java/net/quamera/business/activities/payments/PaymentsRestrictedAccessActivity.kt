/*
 * Shows a restricted-access notice for payments: a scrollable heading, description and
 * illustration sit above two buttons pinned to the bottom of the screen. The view model comes from
 * the base activity. The supplier overload of MainContent only delegates to the base class, and
 * the overload that takes a view model builds the layout. Both button clicks are handed to the
 * view model, so this screen holds no navigation or state of its own.
 */
package net.quamera.business.activities.payments

import androidx.compose.foundation.Image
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.payments.PaymentsRestrictedAccessViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.theme.QuameraTheme

class PaymentsRestrictedAccessActivity : BaseComposeViewModelActivity<PaymentsRestrictedAccessViewModel>() {

    /**
     * The PreviewParameter annotation lets preview tooling feed a view model from the preview
     * provider, while runtime behaviour stays with the superclass implementation.
     */
    @Composable
    override fun MainContent(@PreviewParameter(PaymentsRestrictedAccessPreviewProvider::class) viewModelSupplier: @Composable () -> PaymentsRestrictedAccessViewModel) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: PaymentsRestrictedAccessViewModel) {
        // The root modifier comes from the base activity, so shared screen styling is applied here
        // rather than repeated.
        Column(
            modifier = getDefaultRootModifier()
        ) {
            // Giving this column weight 1f makes it take only the height the button column leaves
            // free. Long text then scrolls while the buttons stay visible at the bottom.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                // The 88dp bottom padding spaces the text from the illustration, which adds its
                // own 44dp below.
                Column(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 32.dp)
                        .padding(top = 48.dp, bottom = 88.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(id = R.string.kyc_restricted_access),
                        modifier = Modifier.padding(bottom = 12.dp),
                        color = QuameraTheme.colors.contentPrimary,
                        style = QuameraTheme.typography.headingXL
                    )
                    Text(
                        text = stringResource(id = R.string.kyc_restricted_access_dsc_v3),
                        color = QuameraTheme.colors.contentPrimary,
                        textAlign = TextAlign.Center,
                        style = QuameraTheme.typography.paragraphM
                    )
                }

                // A null content description marks the illustration as decorative, so
                // accessibility services skip it.
                Image(
                    painter = painterResource(id = R.drawable.restricted_access_payments),
                    contentDescription = null,
                    modifier = Modifier.padding(bottom = 44.dp)
                )
            }

            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 12.dp, bottom = 12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                PrimaryButton(
                    text = stringResource(id = R.string.contact_customer_support),
                    modifier = Modifier.padding(bottom = 12.dp),
                    onClick = {
                        viewModel.onContactSupportClicked()
                    }
                )
                // "Not now" calls the view model's backPressed handler instead of a dedicated
                // dismiss method.
                SecondaryButton(
                    text = stringResource(id = R.string.not_now),
                    onClick = {
                        viewModel.backPressed()
                    }
                )
            }
        }
    }
}
