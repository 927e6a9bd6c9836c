/*
 * Renders a warning dialog for removing a staffer, built from data held by the injected view
 * model: a heading, the view model's description, a scrollable list of service rows from
 * serviceListingsData, and two buttons. The remove button hands control to
 * viewModel.onRemoveClicked, while the cancel button and taps outside the dialog both go through
 * backPressed, so every way of dismissing behaves the same. A second MainContent overload takes a
 * view model supplier tagged with a preview parameter provider and only forwards it to the base
 * class.
 */
package net.quamera.business.activities.staffers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.staffers.StafferDeleteWithServicesDialogViewModel
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.dialogs.Dialog
import net.quamera.common.ui.listings.ListingAppointment
import net.quamera.common.ui.listings.ListingAppointmentParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.CircleModalIcon
import net.quamera.common.ui.utils.CircleModalIconParams

class StafferDeleteWithServicesDialogActivity : BaseComposeViewModelActivity<StafferDeleteWithServicesDialogViewModel>() {

    @Composable
    override fun MainContent(viewModel: StafferDeleteWithServicesDialogViewModel) {
        // Tapping outside the dialog is treated like pressing back, so it dismisses the dialog
        // without removing anything.
        Dialog(outsideClicked = { backPressed() }) {
            // All children are centred horizontally and spaced 8dp apart, and each also adds its
            // own top padding on top of that spacing.
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                CircleModalIcon(
                    params = CircleModalIconParams(
                        content = CircleModalIconParams.Content.Icon(R.drawable.control_warning_large),
                        type = CircleModalIconParams.Type.Warning,
                    ),
                    modifier = Modifier.padding(8.dp)
                )

                Text(
                    text = stringResource(id = R.string.staffer_remove_with_services),
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth(),
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.headingL,
                )

                // The description comes already built from the view model, unlike the heading,
                // which is a fixed string resource.
                Text(
                    text = viewModel.description,
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth(),
                    color = QuameraTheme.colors.contentSecondary,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.paragraphM,
                )

                // Using weight(1f, fill = false) caps the list at the height left over in the
                // Column, so the buttons below stay on screen when there are many services.
                // Because fill is false, a short list shrinks to its content instead of
                // stretching.
                LazyColumn(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .weight(1f, fill = false)
                        .wrapContentHeight(),
                ) {
                    // Each entry becomes one listing row. Its stripe color, name, duration and
                    // price are passed through as given, so duration and price must already be
                    // display text.
                    items(viewModel.serviceListingsData) { data ->
                        ListingAppointment(
                            params = ListingAppointmentParams(
                                stripeColor = data.color,
                                mainTextsParams = TextsParams(
                                    line1 = TextParams.Basic(
                                        text = data.name,
                                        style = QuameraTextStyle.ParagraphM,
                                    ),
                                ),
                                badgeParams = BadgeParams(
                                    text = stringResource(R.string.service_combo),
                                    style = BadgeParams.Style.Gray,
                                    size = BadgeParams.Size.Small,
                                ).takeIf { data.isCombo },
                                label1 = TextParams.Basic(
                                    text = data.duration,
                                    style = QuameraTextStyle.ParagraphS,
                                    color = QuameraColor.ContentSecondary,
                                ),
                                label2 = TextParams.Basic(
                                    text = data.price,
                                    style = QuameraTextStyle.LabelM,
                                ),
                            )
                        )
                    }
                }

                // The Cancel secondary color marks this as the destructive action. The click only
                // notifies the view model, and the dialog does not close itself here.
                SecondaryButton(
                    text = stringResource(id = R.string.staffer_remove_button),
                    modifier = Modifier.padding(top = 12.dp),
                    color = ActionButtonParams.SecondaryColor.Cancel,
                ) {
                    viewModel.onRemoveClicked()
                }

                // The cancel button has no color argument, so it uses SecondaryButton's default
                // styling.
                SecondaryButton(
                    text = stringResource(id = R.string.cancel),
                ) {
                    backPressed()
                }
            }
        }
    }

    /**
     * This overload receives its view model through a supplier, and in previews that supplier
     * comes from StafferDeleteWithServicesDialogPreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(StafferDeleteWithServicesDialogPreviewProvider::class)
        viewModelSupplier: @Composable () -> StafferDeleteWithServicesDialogViewModel
    ) {
        // The supplier is handed unchanged to the base implementation, which is responsible for
        // turning it into the view model this dialog renders.
        super.MainContent(viewModelSupplier)
    }
}
