/*
 * Shows a dialog that promotes automatic booking mode, with its artwork and texts chosen by the
 * view model's dialogType. The activity reads autoToggleChecked from
 * PromoteAutoBookingModeDialogViewModel and draws a toggle row and a confirm button from it.
 * Toggle changes and confirm clicks are passed to the view model rather than handled here. Closing
 * through the close icon or a click outside the dialog calls backPressed(). The confirm button
 * follows the toggle's state, so it can only be pressed while the toggle reads as on.
 */
package net.quamera.business.activities.payments

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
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
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.payments.PromoteAutoBookingModeDialogViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.controls.ToggleParams
import net.quamera.common.ui.dialogs.Dialog
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.drawTopLine

class PromoteAutoBookingModeDialogActivity : BaseComposeViewModelActivity<PromoteAutoBookingModeDialogViewModel>() {

    /**
     * This overload carries the PreviewParameter annotation, so preview tooling can supply a view
     * model through PromoteAutoBookingModeDialogPreviewProvider; at runtime it only hands the
     * supplier to the base class.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(PromoteAutoBookingModeDialogPreviewProvider::class) viewModelSupplier: @Composable () -> PromoteAutoBookingModeDialogViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }


    @Composable
    override fun MainContent(viewModel: PromoteAutoBookingModeDialogViewModel) {
        // The flow is collected only while the activity's lifecycle is at least started, and each
        // new value recomposes the toggle and the confirm button together, keeping the two in
        // step.
        val autoToggleChecked by viewModel.autoToggleChecked.collectAsStateWithLifecycle()
        // The outside click and the close icon both call backPressed(), so the dialog has a single
        // closing path to change.
        Dialog(
            outsideClicked = { backPressed() },
        ) {
            // Alignment.TopEnd places the icon in the dialog's top-end corner as an overlay, so it
            // takes no space in the column below.
            Icon(
                painter = painterResource(id = R.drawable.control_close_large),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .clickable { backPressed() }
            )
            // The 8 dp top padding moves the content down from the dialog's top edge, where the
            // close icon sits.
            Column(
                modifier = Modifier.padding(top = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The image resource, width and bottom padding all come from dialogType and are
                // read as dp, so each dialog type sizes its own artwork; FillWidth scales the
                // image to that width and lets its height follow the aspect ratio.
                Image(
                    painter = painterResource(id = viewModel.dialogType.image),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(bottom = viewModel.dialogType.imageBottomPadding.dp)
                        .width(viewModel.dialogType.imageWidth.dp),
                    contentScale = ContentScale.FillWidth
                )
                Text(
                    text = stringResource(id = viewModel.dialogType.header),
                    modifier = Modifier.fillMaxWidth(),
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.headingL
                )
                Text(
                    text = stringResource(id = viewModel.dialogType.description),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp, bottom = 16.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.paragraphM
                )
                // onCheckedChange ignores the value the toggle reports and calls
                // onToggleChecked(), so the view model alone decides the next state, and the
                // toggle only shows what autoToggleChecked emits.
                ListingBasic(
                    modifier = Modifier
                        .drawTopLine(color = QuameraTheme.colors.borderPrimary)
                        .padding(bottom = 24.dp),
                    params = ListingBasicParams(
                        verticalAlign = ListingBasicParams.VerticalAlign.Center,
                        mainTextsParams = TextsParams(
                            line1 = TextParams.Basic(
                                text = stringResource(id = R.string.promote_auto_booking_toggle_text),
                                style = QuameraTextStyle.LabelM
                            )
                        ),
                        toggleParams = ToggleParams(
                            checked = autoToggleChecked,
                            onCheckedChange = { viewModel.onToggleChecked() }
                        )
                    )
                )
                // enabled is bound to autoToggleChecked: once the view model emits true the button
                // can be clicked, and if it later emits false the button is disabled again.
                PrimaryButton(
                    text = stringResource(id = R.string.confirm),
                    enabled = autoToggleChecked,
                    onClick = { viewModel.onConfirmClicked() }
                )
            }
        }
    }
}
