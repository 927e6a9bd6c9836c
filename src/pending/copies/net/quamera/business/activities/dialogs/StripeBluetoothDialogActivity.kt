/*
 * Draws a rounded dialog card with a centered heading, one listing row (icon, step text and an
 * enabled/disabled toggle) and a Next button, all driven by a StripeBluetoothDialogViewModel. The
 * view model's isToggleChecked flag is read in three places: the toggle's checked state, its label
 * and the button's actionTrigger, so all three follow the same value on each recomposition. User
 * input goes back to the view model only through two calls: toggling calls onSwitchClicked and
 * pressing Next calls onNextClicked. The composable keeps no state of its own.
 */
package net.quamera.business.activities.dialogs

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
import net.quamera.business.mvvm.stripe.StripeBluetoothDialogViewModel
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

/**
 * The type argument tells the base dialog activity which view model class this screen uses, and
 * both MainContent overloads below receive that type.
 */
class StripeBluetoothDialogActivity : BaseComposeViewModelDialogActivity<StripeBluetoothDialogViewModel>() {

    /**
     * This override adds no behaviour and passes the supplier straight to the base implementation.
     * It exists so the PreviewParameter annotation can name StripeBluetoothDialogPreviewProvider
     * as the source of mocked view-model suppliers for previews.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(StripeBluetoothDialogPreviewProvider::class)
        viewModelSupplier: @Composable () -> StripeBluetoothDialogViewModel
    ) = super.MainContent(viewModelSupplier)

    @Composable
    override fun MainContent(viewModel: StripeBluetoothDialogViewModel) {
        // The padding before background leaves a 16dp margin outside the rounded card, and the
        // padding after it insets the content 16dp inside the card. Content therefore sits 32dp
        // from the outer edge in total.
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .fillMaxWidth()
                .padding(all = 16.dp)
                .background(
                    color = QuameraTheme.colors.backgroundPrimary,
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(all = 16.dp)
        ) {
            Text(
                text = stringResource(R.string.stripe_connect_to_bt),
                textAlign = TextAlign.Center,
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.headingM,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp)
            )
            // The row is indented 16dp on each side, and the left line's start offset is given as
            // 20sp converted to dp, so it scales with the font size instead of staying fixed. The
            // toggle label comes from the same flag as its checked state: enabled when true,
            // disabled when false.
            ListingBasic(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .drawLeftLine(
                        color = QuameraTheme.colors.borderPrimary,
                        paddingValues = PaddingValues(start = 20.sp.toDp()),
                    ),
                params = ListingBasicParams(
                    leftContent = ClickableContent(
                        IconParams(
                            R.drawable.bluetooth,
                            background = BackgroundParams.Color(
                                QuameraColor.BackgroundPrimary,
                                border = BorderParams(color = QuameraColor.BorderSecondary),
                            ),
                        )
                    ),
                    toggle = ToggleParams(
                        checked = viewModel.isToggleChecked,
                        text = stringResource(if (viewModel.isToggleChecked) R.string.enabled else R.string.disabled),
                        onCheckedChange = {
                            viewModel.onSwitchClicked()
                        },
                    ),
                    texts = TextsParams(
                        TextParams.Basic(
                            stringResource(R.string.stripe_connect_to_bt_step),
                            QuameraTextStyle.ParagraphM,
                        )
                    ),
                    verticalAlign = ListingBasicParams.VerticalAlign.Center,
                    showDivider = false,
                )
            )
            // Passing isToggleChecked as actionTrigger ties the button to the toggle. The click
            // itself goes to the view model with no check in this composable.
            PrimaryButton(
                text = stringResource(R.string.next),
                modifier = Modifier
                    .padding(
                        top = 32.dp
                    ),
                actionTrigger = viewModel.isToggleChecked,
                onClick = {
                    viewModel.onNextClicked()
                }
            )
        }
    }

}
