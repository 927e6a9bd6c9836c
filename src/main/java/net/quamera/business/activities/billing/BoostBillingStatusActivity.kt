/*
 * Shows a boost billing status screen with an icon picked from the view model's icon type, a
 * title, a description and three action buttons. The base activity calls the supplier overload,
 * which passes the supplier on. The view-model overload then draws the layout. Every button only
 * forwards its click to the view model, so all billing and navigation behaviour lives there. The
 * upper column scrolls and takes the leftover height, keeping the buttons pinned at the bottom.
 */
package net.quamera.business.activities.billing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import net.quamera.business.mvvm.billing.BoostBillingStatusViewModel
import net.quamera.business.ui.theme.QuameraBizTheme
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.CircleModalIcon
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.common.ui.utils.parseBold

class BoostBillingStatusActivity : BaseComposeViewModelActivity<BoostBillingStatusViewModel>() {

    /**
     * This override adds only the preview parameter annotation, so tooling can supply a view model
     * from BoostBillingStatusPreviewProvider. It hands the supplier unchanged to the base
     * implementation.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(BoostBillingStatusPreviewProvider::class)
        viewModelSupplier: @Composable () -> BoostBillingStatusViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * Reads iconType, title and description from the view model on each composition. All layout is
     * wrapped in QuameraBizTheme, so the QuameraTheme colors and typography used below resolve
     * inside it.
     */
    @Composable
    override fun MainContent(viewModel: BoostBillingStatusViewModel) {
        QuameraBizTheme {
            // The outer column spaces the scrollable area and the three buttons 8dp apart and
            // centres them horizontally.
            Column(
                modifier = getDefaultRootModifier(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // weight(1F) gives this column whatever height the buttons leave free. A long
                // description then scrolls inside it instead of pushing the buttons off screen.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .weight(1F),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Each branch pairs a drawable with the matching CircleModalIconParams type:
                    // the close icon with Negative and the warning icon with Warning. Both get the
                    // same 24dp padding.
                    when (viewModel.iconType) {
                        BoostBillingStatusViewModel.IconType.NEGATIVE -> CircleModalIcon(
                            CircleModalIconParams(
                                content = CircleModalIconParams.Content.Icon(
                                    iconId = R.drawable.control_close_large
                                ),
                                type = CircleModalIconParams.Type.Negative
                            ),
                            modifier = Modifier
                                .padding(24.dp)
                        )
                        BoostBillingStatusViewModel.IconType.WARNING -> CircleModalIcon(
                            CircleModalIconParams(
                                content = CircleModalIconParams.Content.Icon(
                                    iconId = R.drawable.control_warning_large
                                ),
                                type = CircleModalIconParams.Type.Warning
                            ),
                            modifier = Modifier
                                .padding(24.dp)
                        )
                    }
                    Text(
                        modifier = Modifier
                            .padding(
                                horizontal = 24.dp
                            ),
                        text = viewModel.title,
                        color = QuameraTheme.colors.contentPrimary,
                        textAlign = TextAlign.Center,
                        style = QuameraTheme.typography.headingXL
                    )
                    // Unlike the title, which is shown as a plain string, the description passes
                    // through parseBold before it is displayed.
                    Text(
                        modifier = Modifier
                            .padding(
                                horizontal = 24.dp
                            ),
                        text = viewModel.description.parseBold(),
                        color = QuameraTheme.colors.contentPrimary,
                        textAlign = TextAlign.Center,
                        style = QuameraTheme.typography.paragraphM
                    )
                }
                // The buttons are listed outside the scrolling column, so they always stay visible
                // in this order: pay now, update payment method, remind me later.
                PrimaryButton(
                    modifier = Modifier
                        .padding(
                            horizontal = 16.dp
                        ),
                    text = stringResource(R.string.pay_now),
                    onClick = {
                        viewModel.onPayNowClicked()
                    }
                )
                SecondaryButton(
                    modifier = Modifier
                        .padding(
                            horizontal = 16.dp
                        ),
                    text = stringResource(R.string.subscription_update_payment_method),
                    onClick = {
                        viewModel.onUpdatePaymentMethodClicked()
                    }
                )
                // Remind me later calls backPressed on the view model. No separate reminder call
                // is made here, so this button does exactly what the view model's back handling
                // does.
                TertiaryButton(
                    modifier = Modifier
                        .padding(
                            horizontal = 16.dp
                        ),
                    content = ActionButtonParams.Content.Text(text = stringResource(R.string.remind_me_later)),
                    color = ActionButtonParams.TertiaryColor.Black,
                    onClick = {
                        viewModel.backPressed()
                    }
                )
            }
        }
    }
}
