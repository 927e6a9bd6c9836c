/*
 * Renders a checkout screen that splits one payment across two rows, each with an amount and a
 * payment method, followed by a charge button. The view model exposes three state flows: one per
 * row and one for the button. The screen reads them on each recomposition and sends every user
 * action back to view model methods, so the rules for amounts, methods and charging live there.
 * The second row's amount is display-only and changes only when the view model emits a new value.
 */
package net.quamera.business.activities.pos

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.pos.SplitPaymentCheckoutViewModel
import net.quamera.business.utils.views.TextFieldDecimalUtils
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.forms.Dropdown
import net.quamera.common.ui.forms.DropdownParams
import net.quamera.common.ui.forms.FormLayoutParams.Size
import net.quamera.common.ui.forms.TextFieldDecimal
import net.quamera.common.ui.forms.TextFieldDecimalParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.utils.ClickableItem

/**
 * Activity whose base class is generic over the view model type, so both MainContent overloads
 * below receive a SplitPaymentCheckoutViewModel.
 */
class SplitPaymentCheckoutActivity : BaseComposeViewModelActivity<SplitPaymentCheckoutViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(SplitPaymentCheckoutViewModelPreviewProvider::class)
        viewModelSupplier: @Composable () -> SplitPaymentCheckoutViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: SplitPaymentCheckoutViewModel) = with(viewModel) {
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED by
        // default, so no updates are gathered while the screen is in the background.
        val row1State = row1Params.collectAsStateWithLifecycle()
        val row2State = row2Params.collectAsStateWithLifecycle()
        val chargeButtonState = chargeButtonParams.collectAsStateWithLifecycle()

        // getDefaultRootModifier comes from the base class and sets the root layout shared with
        // other screens.
        Column(modifier = getDefaultRootModifier()) {
            // The back arrow calls the view model's backPressed through a function reference.
            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(R.string.checkout_split_payment_title),
                    back = ClickableItem.Show(::backPressed),
                ),
            )

            // Row 1
            TextFieldDecimal(
                params = TextFieldDecimalParams(
                    text = row1State.value.amount,
                    mode = with(TextFieldDecimalUtils) {
                        // createCurrencyMode is an extension defined inside TextFieldDecimalUtils,
                        // so it can be called only within this with block.
                        TextFieldDecimalParams.createCurrencyMode()
                    },
                    label = stringResource(R.string.pos_transaction_amount),
                    size = Size.Large,
                    enabled = row1State.value.isEnabled,
                    onValueChange = ::onAmountRow1Changed,
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 8.dp)
                    .onFocusChanged { onAmountRow1FocusChanged(it.isFocused) },
            )
            // This dropdown shares isEnabled with the amount field above it. Both controls in the
            // first row therefore turn on and off together. The amount field also reports each
            // focus change to the view model.
            Dropdown(
                params = DropdownParams(
                    text = row1State.value.methodLabel,
                    size = Size.Large,
                    enabled = row1State.value.isEnabled,
                    label = stringResource(R.string.pos_transaction_payment_method),
                    onClick = ::onPaymentMethodRow1DropdownClicked,
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 8.dp),
            )

            // Row 2
            TextFieldDecimal(
                params = TextFieldDecimalParams(
                    text = row2State.value.amount,
                    mode = with(TextFieldDecimalUtils) {
                        // The amount field built here is always disabled and discards input
                        // through an empty handler. Its text changes only when row2Params emits a
                        // new amount.
                        TextFieldDecimalParams.createCurrencyMode()
                    },
                    label = stringResource(R.string.pos_transaction_amount),
                    size = Size.Large,
                    enabled = false,
                    onValueChange = {},
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp),
            )

            // Unlike the second row's amount field, this dropdown follows row2State's isEnabled,
            // so a payment method can be picked even though the amount cannot be typed.
            Dropdown(
                params = DropdownParams(
                    text = row2State.value.methodLabel,
                    size = Size.Large,
                    enabled = row2State.value.isEnabled,
                    label = stringResource(R.string.pos_transaction_payment_method),
                    onClick = ::onPaymentMethodRow2DropdownClicked,
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 8.dp),
            )

            // The weight of 1f fills the remaining height of the Column, which pushes the charge
            // button to the bottom of the screen.
            Spacer(Modifier.weight(1f))

            // Charge button
            PrimaryButton(
                text = chargeButtonState.value.text,
                onClick = ::onChargeButtonClicked,
                enabled = chargeButtonState.value.isEnabled,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
            )
        }
    }
}
