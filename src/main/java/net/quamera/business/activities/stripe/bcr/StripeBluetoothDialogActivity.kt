/*
 * Shows a dialog card asking the user to connect over Bluetooth. It has a heading, a row with a
 * Bluetooth icon, step text and a toggle, and a Next button. The view model's isToggleChecked is
 * the single shared state: the toggle's checked state, its label and the button's enabled flag all
 * read it on each recomposition. User actions only call back into the view model (onSwitchClicked,
 * onNextClicked). The UI never changes the flag directly, so the view model decides what happens
 * next.
 */
package net.quamera.business.activities.stripe.bcr

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelDialogActivity
import net.quamera.business.mvvm.stripe.bcr.StripeBluetoothDialogViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.controls.ToggleParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.BackgroundParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.BorderParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.drawLeftLine
import net.quamera.common.ui.utils.toDp

class StripeBluetoothDialogActivity : BaseComposeViewModelDialogActivity<StripeBluetoothDialogViewModel>() {

    /**
     * Marking the supplier with StripeBluetoothDialogPreviewProvider lets previews render with its
     * mocked view models. Otherwise this overload only hands the supplier unchanged to the base
     * implementation.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(StripeBluetoothDialogPreviewProvider::class) viewModelSupplier: @Composable () -> StripeBluetoothDialogViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: StripeBluetoothDialogViewModel) {
        // Padding is applied both before and after background. The first 16dp leaves a margin
        // outside the rounded card, and the second 16dp insets the content inside it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .background(
                    color = QuameraTheme.colors.backgroundPrimary,
                    shape = RoundedCornerShape(8.dp),
                )
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(id = R.string.stripe_connect_to_bt),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                color = QuameraTheme.colors.contentPrimary,
                textAlign = TextAlign.Center,
                style = QuameraTheme.typography.headingM,
            )
            // A row with a vertical line drawn at its left, offset by 20sp converted to dp. The
            // row is also indented 16dp horizontally so it sits apart from the centered heading
            // above.
            ListingBasic(
                params = ListingBasicParams(
                    startIcon = ClickableContent(
                        content = IconParams(
                            iconId = R.drawable.bluetooth,
                            backgroundParams = BackgroundParams.Color(
                                tint = QuameraColor.BackgroundPrimary,
                                borderParams = BorderParams(color = QuameraColor.BorderSecondary),
                            ),
                        )
                    ),
                    verticalAlign = ListingBasicParams.VerticalAlign.Center,
                    mainTextsParams = TextsParams(
                        line1 = TextParams.Basic(
                            text = stringResource(id = R.string.stripe_connect_to_bt_step),
                            style = QuameraTextStyle.ParagraphM,
                        ),
                    ),
                    toggleParams = ToggleParams(
                        checked = viewModel.isToggleChecked,
                        label = stringResource(
                            id = if (viewModel.isToggleChecked) R.string.enabled else R.string.disabled
                        ),
                        onCheckedChange = {
                            viewModel.onSwitchClicked()
                        }
                    ),
                ),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .drawLeftLine(
                        color = QuameraTheme.colors.borderPrimary,
                        paddingValues = PaddingValues(start = 20.sp.toDp()),
                    )
            )
            // The button is enabled only while isToggleChecked is true, so onNextClicked cannot be
            // reached from here until the toggle is on.
            PrimaryButton(
                text = stringResource(id = R.string.next),
                modifier = Modifier.padding(top = 32.dp),
                enabled = viewModel.isToggleChecked,
                onClick = { viewModel.onNextClicked() },
            )
        }
    }
}
