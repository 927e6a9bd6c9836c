/*
 * Shows a dialog that offers turning on automatic booking, built with Compose from a view model of
 * type PromoteAutoBookingModeDialogViewModel. All variant-specific content (image, its size,
 * header and description) is read from viewModel.dialogType, so one layout serves every variant.
 * The toggle and the confirm button share one view-model flag: the toggle flips it through
 * onToggleChecked, and the button is enabled only while autoToggleChecked is true. The back press
 * and the close icon both call backPressed.
 */
package net.quamera.business.activities.dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.dialogs.PromoteAutoBookingModeDialogViewModel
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

class PromoteAutoBookingModeDialogActivity :
    BaseComposeViewModelActivity<PromoteAutoBookingModeDialogViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(PromoteAutoBookingModeDialogPreviewProvider::class)
        viewModelSupplier: @Composable () -> PromoteAutoBookingModeDialogViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: PromoteAutoBookingModeDialogViewModel) {
        // Passing backPressed both here and to the close icon makes the system back action and the
        // icon dismiss the dialog the same way.
        Dialog(onBackClicked = ::backPressed) {
            // Aligned to TopEnd in the Dialog's content scope, the icon sits above the column's
            // top corner; with a null contentDescription, screen readers do not announce it.
            Icon(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .clickable(onClick = ::backPressed),
                painter = painterResource(R.drawable.control_close_large),
                contentDescription = null,
            )

            Column(
                modifier = Modifier
                    .padding(top = 8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // The width and bottom padding come from dialogType as plain numbers and become dp
                // here. FillWidth scales the image to that width and keeps its aspect ratio, so
                // the height follows from the width.
                Image(
                    painter = painterResource(viewModel.dialogType.image),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(bottom = viewModel.dialogType.imageBottomPadding.dp)
                        .width(viewModel.dialogType.imageWidth.dp),
                    contentScale = ContentScale.FillWidth
                )

                Text(
                    text = stringResource(viewModel.dialogType.header),
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.headingL,
                    textAlign = TextAlign.Center
                )

                Text(
                    text = stringResource(viewModel.dialogType.description),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp, bottom = 16.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.paragraphM,
                    textAlign = TextAlign.Center
                )

                // The new checked value passed to onCheckedChange is ignored, so the view model
                // alone decides the next state. The switch redraws only when autoToggleChecked
                // changes.
                ListingBasic(
                    params = ListingBasicParams(
                        verticalAlign = ListingBasicParams.VerticalAlign.Center,
                        texts = TextsParams(
                            text = TextParams.Basic(
                                text = stringResource(R.string.promote_auto_booking_toggle_text),
                                style = QuameraTextStyle.LabelM,
                            ),
                        ),
                        toggle = ToggleParams(
                            checked = viewModel.autoToggleChecked,
                            onCheckedChange = { viewModel.onToggleChecked() }
                        )
                    ),
                    modifier = Modifier
                        .drawTopLine(QuameraTheme.colors.borderPrimary)
                        .padding(bottom = 24.dp)
                )

                // Because enabled mirrors the toggle, onConfirmClicked can only run after the
                // toggle has been switched on. If the view model turns the flag off again, the
                // button is disabled again.
                PrimaryButton(
                    text = stringResource(R.string.confirm),
                    enabled = viewModel.autoToggleChecked,
                    onClick = { viewModel.onConfirmClicked() },
                )
            }
        }
    }
}
