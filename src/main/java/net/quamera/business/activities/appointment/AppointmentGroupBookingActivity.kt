/*
 * Shows a group booking screen built with Jetpack Compose, reading every value it shows from
 * AppointmentGroupBookingViewModel and sending header, hint and button clicks back to it. The
 * layout is one column: a header, then a scrolling list that may start with a dropdown and then
 * holds recurring cards, then an optional right-aligned total and an optional row of bottom
 * buttons. Whether the total and the buttons appear depends on totalText and bottomButtons, and
 * the padding between them is chosen from both together, so changing one condition means checking
 * the other's spacing.
 */
package net.quamera.business.activities.appointment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import net.quamera.business.mvvm.appointment.AppointmentGroupBookingViewModel
import net.quamera.business.mvvm.appointment.AppointmentGroupBookingViewModel.BottomButtons
import net.quamera.business.views.compose.appointment.RecurringCard
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.forms.Dropdown
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams

class AppointmentGroupBookingActivity : BaseComposeViewModelActivity<AppointmentGroupBookingViewModel>() {

    @Composable
    override fun MainContent(@PreviewParameter(AppointmentGroupBookingActivityPreviewProvider::class) viewModelSupplier: @Composable () -> AppointmentGroupBookingViewModel) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: AppointmentGroupBookingViewModel) {
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(id = R.string.group_booking),
                    back = ClickableItem.Show({ backPressed() }),
                    hint = if (viewModel.hintVisible) ClickableItem.Show({ viewModel.hintClicked() }) else ClickableItem.Hide
                )
            )

            LazyColumn(
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(
                    horizontal = 16.dp
                )
            ) {
                // The dropdown becomes the list's first item only when dropdownParams is non-null;
                // a null value adds no item at all.
                viewModel.dropdownParams?.let {
                    item {
                        Dropdown(
                            params = it
                        )
                    }
                }
                items(viewModel.listItems) {
                    // Every card, the last included, gets a 16dp bottom gap.
                    RecurringCard(it, Modifier.padding(bottom = 16.dp))
                }
            }

            val total = viewModel.totalText
            // A null or empty total hides both the label and the amount, and the button row then
            // uses its larger top padding.
            if (!total.isNullOrEmpty()) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(top = 12.dp),
                    text = stringResource(id = R.string.group_booking_total),
                    color = QuameraTheme.colors.contentSecondary,
                    textAlign = TextAlign.End,
                    style = QuameraTheme.typography.paragraphS,
                )
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(bottom = if (viewModel.bottomButtons == BottomButtons.NONE) 12.dp else 0.dp),
                    text = total,
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.End,
                    style = QuameraTheme.typography.headingM,
                )
            }

            if (viewModel.bottomButtons != BottomButtons.NONE) {
                Row(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(
                            top = if (total.isNullOrEmpty()) 12.dp else 8.dp,
                            bottom = 12.dp,
                        ),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {

                    // The trash button appears only for APPLY_WITH_REMOVE; any other value except
                    // NONE shows the apply button alone.
                    if (viewModel.bottomButtons == BottomButtons.APPLY_WITH_REMOVE) {
                        SecondaryButton(
                            ActionButtonParams.Content.Icon(
                                IconParams(
                                    iconId = R.drawable.misc_trash,
                                    iconTint = QuameraColor.ContentNegative
                                )
                            ),
                            onClick = {
                                viewModel.removeClicked()
                            },
                        )
                    }

                    // The apply button is shown whenever the row is shown, so every mode except
                    // NONE offers it.
                    PrimaryButton(
                        text = stringResource(id = R.string.apply),
                        onClick = {
                            viewModel.applyClicked()
                        },
                    )

                }
            }


        }
    }
}
