/*
 * Shows a full-screen billing status prompt whose icon, title and description come from
 * BoostBillingStatusViewModel, with three stacked actions below. The message sits in a scrollable
 * area above the buttons, so only the message scrolls while the pay, update-payment and
 * remind-later actions stay in view. Each button hands its tap straight to a view model method,
 * and the screen keeps no state of its own beyond the scroll position.
 */
package net.quamera.business.activities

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
import net.quamera.business.mvvm.BoostBillingStatusViewModel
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
     * Adds only the PreviewParameter annotation before delegating to the base implementation,
     * which lets Compose preview tooling pass view model suppliers from
     * BoostBillingStatusPreviewProvider into this screen.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(
            BoostBillingStatusPreviewProvider::class,
        ) viewModelSupplier: @Composable () -> BoostBillingStatusViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: BoostBillingStatusViewModel) {
        QuameraBizTheme {
            // The outer column spaces the message block and the buttons 8dp apart and centres them
            // horizontally; getDefaultRootModifier comes from the base activity.
            Column(
                modifier = getDefaultRootModifier(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // weight(1f) gives this column all the height left after the three buttons are
                // measured. verticalScroll lets a long description scroll inside that space
                // instead of pushing the buttons off screen.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .weight(1f),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The when is used as an expression over the enum, so it must stay exhaustive:
                    // adding an IconType value without a branch here fails compilation.
                    CircleModalIcon(
                        params = when (viewModel.iconType) {
                            BoostBillingStatusViewModel.IconType.WARNING ->
                                CircleModalIconParams(
                                    CircleModalIconParams.Content.Icon(R.drawable.control_warning_large),
                                    CircleModalIconParams.Type.Warning
                                )
                            BoostBillingStatusViewModel.IconType.NEGATIVE ->
                                CircleModalIconParams(
                                    CircleModalIconParams.Content.Icon(R.drawable.control_close_large),
                                    CircleModalIconParams.Type.Negative
                                )
                        },
                        modifier = Modifier.padding(24.dp)
                    )

                    Text(
                        modifier = Modifier.padding(horizontal = 24.dp),
                        text = viewModel.title,
                        color = QuameraTheme.colors.contentPrimary,
                        style = QuameraTheme.typography.headingXL,
                        textAlign = TextAlign.Center
                    )

                    // The description goes through parseBold before display, while the title above
                    // is shown as plain text.
                    Text(
                        modifier = Modifier.padding(horizontal = 24.dp),
                        text = parseBold(viewModel.description),
                        color = QuameraTheme.colors.contentPrimary,
                        style = QuameraTheme.typography.paragraphM,
                        textAlign = TextAlign.Center,
                    )
                }

                // Taps are passed as method references, so the view model alone decides what
                // paying or updating the payment method does.
                PrimaryButton(
                    text = stringResource(id = R.string.pay_now),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    onClick = viewModel::onPayNowClicked
                )

                SecondaryButton(
                    text = stringResource(id = R.string.subscription_update_payment_method),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    onClick = viewModel::onUpdatePaymentMethodClicked
                )

                // Remind me later has no dedicated handler; it calls the view model's backPressed.
                TertiaryButton(
                    content = ActionButtonParams.Content.Text(
                        stringResource(id = R.string.remind_me_later)
                    ),
                    color = ActionButtonParams.TertiaryColor.Black,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    onClick = viewModel::backPressed
                )
            }
        }
    }
}
