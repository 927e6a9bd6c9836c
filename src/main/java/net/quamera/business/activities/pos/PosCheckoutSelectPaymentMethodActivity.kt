/*
 * Builds the point-of-sale checkout screen where the user picks a payment method and starts the
 * charge. The activity only renders state: every value comes from flows on the view model,
 * collected with lifecycle awareness, and each new emission recomposes the screen. The layout is
 * one top-to-bottom column: a header with back navigation, an optional error alert about the
 * platform fee, a two-column grid of payment method buttons, the charge button, and two optional
 * notes underneath. User actions go back out through backPressed and the view model's
 * onChargeButtonClicked.
 */
package net.quamera.business.activities.pos

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.pos.PosCheckoutSelectPaymentMethodViewModel
import net.quamera.common.ui.textindicators.Alert
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SquareButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem

class PosCheckoutSelectPaymentMethodActivity : BaseComposeViewModelActivity<PosCheckoutSelectPaymentMethodViewModel>() {

    /**
     * Hands the supplier unchanged to the superclass implementation; the parameter annotation lets
     * Compose preview tooling supply view models from the preview provider class.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(PosCheckoutSelectPaymentMethodPreviewProvider::class)
        viewModelSupplier: @Composable () -> PosCheckoutSelectPaymentMethodViewModel
    ) {
        super.MainContent(
            viewModelSupplier = viewModelSupplier
        )
    }

    @Composable
    override fun MainContent(
        viewModel: PosCheckoutSelectPaymentMethodViewModel
    ) {
        // Each delegated value is read from a flow that is collected only while the lifecycle is
        // at least started, so the screen stops updating while it is in the background.
        val buttonText by viewModel.buttonText.collectAsStateWithLifecycle()
        val buttonEnabled by viewModel.buttonEnabled.collectAsStateWithLifecycle()
        val paymentMethods by viewModel.paymentMethods.collectAsStateWithLifecycle()
        val showWisePosTipInfo by viewModel.showWisePosTipInfo.collectAsStateWithLifecycle()
        val quameraGiftCardInfo by viewModel.quameraGiftCardInfo.collectAsStateWithLifecycle()
        // A null alert text means no alert is shown; any non-null text is displayed as an error.
        val platformFeeAlertText by viewModel.platformFeeAlertText.collectAsStateWithLifecycle()

        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(id = R.string.pos_transaction_payment_method),
                    back = ClickableItem.Show {
                        backPressed()
                    }
                )
            )
            // Animates the switch between old and new alert text, so the alert also animates in
            // and out when the text becomes or stops being null.
            AnimatedContent(
                targetState = platformFeeAlertText,
            ) { targetText ->
                targetText?.let { alertText ->
                    Alert(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 16.dp)
                            .testTag("pos_checkout_select_payment_method_platform_fee_alert"),
                        params = AlertParams(text = alertText, type = AlertParams.Type.Error),
                    )
                }
            }
            // The weight of one gives the grid all height left in the column, which keeps the
            // charge button and notes pinned below it; the grid scrolls if the methods overflow
            // that space.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .weight(1f)
                    .padding(top = 4.dp)
                    .testTag(EspressoTestTags.PAYMENT_METHODS),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Each list element is used directly as the button's params, so the view model
                // builds the full button content, including its click handling; no key is given,
                // so items are tracked by position.
                items(paymentMethods) {
                    SquareButton(params = it)
                }
            }
            // Text and enabled state come straight from the view model, so whether a charge may
            // start is decided there, not here.
            PrimaryButton(
                text = buttonText,
                modifier = Modifier
                    .testTag(EspressoTestTags.CHARGE)
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                enabled = buttonEnabled,
                onClick = viewModel::onChargeButtonClicked,
            )
            // The tip warning text is a fixed string resource; only its visibility depends on the
            // view model.
            if (showWisePosTipInfo) {
                Text(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 4.dp, bottom = 20.dp)
                        .fillMaxWidth(),
                    text = stringResource(id = R.string.stripe_wisepos_checkout_tip_warning),
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.paragraphS,
                    color = QuameraTheme.colors.contentSecondary
                )
            }
            // Shown only while the gift card info is non-null, using the text exactly as the view
            // model provides it.
            quameraGiftCardInfo?.let {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    text = it,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.labelS,
                    color = QuameraTheme.colors.contentSecondary
                )
            }
        }
    }

    /**
     * Constant tags shared with UI tests so they can find the grid and the charge button; the
     * platform fee alert uses its own literal tag instead.
     */
    object EspressoTestTags {
        const val PAYMENT_METHODS = "pos_checkout_select_payment_method_payment_methods"
        const val CHARGE = "pos_checkout_select_payment_method_charge"
    }
}
