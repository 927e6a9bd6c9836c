/*
 * Builds the screen for refunding a payment, where a two-segment control switches between a
 * full-refund summary and a partial-refund amount field. State comes from PaymentRefundViewModel:
 * the selected option, whether the pay button is enabled and the typed amount. Each is collected
 * with collectAsStateWithLifecycle, so changes in the view model recompose the matching part of
 * the screen. Input goes the other way: segment taps, amount edits and the pay button all call
 * back into the view model. The view model then decides the option, the amount and whether the
 * button is enabled, and the activity keeps none of that state itself.
 */
package net.quamera.business.activities.payments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.payments.PaymentRefundViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.common.ui.forms.TextFieldDecimal
import net.quamera.common.ui.forms.TextFieldDecimalParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.tabs.SegmentedControl
import net.quamera.common.ui.tabs.SegmentedControlParams
import net.quamera.common.ui.tabs.SegmentedControlsParams
import net.quamera.common.ui.utils.BackgroundParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams

/**
 * Hosts the refund screen on top of the base activity, typed to the view model whose state drives
 * both refund sections.
 */
class PaymentRefundActivity : BaseComposeViewModelActivity<PaymentRefundViewModel>() {

    /**
     * Overridden only to attach the preview parameter provider, so previews can supply a view
     * model; the supplier is passed unchanged to the base implementation.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(PaymentRefundPreviewProvider::class) viewModelSupplier: @Composable () -> PaymentRefundViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: PaymentRefundViewModel) {
        // Reading both values at this level means any change to the option or the enabled flag
        // recomposes the whole column.
        val selectedRefundOption by viewModel.selectedRefundOption.collectAsStateWithLifecycle()
        val payButtonEnabled by viewModel.payButtonEnabled.collectAsStateWithLifecycle()

        // The root column holds the header, then the weighted content area, then the pay button,
        // which stays at the bottom.
        Column(
            getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Header(
                HeaderParams.createSimple(
                    title = stringResource(id = R.string.pos_refund_payment),
                    back = ClickableItem.Show(this@PaymentRefundActivity::backPressed),
                    description = stringResource(id = R.string.pos_refund_payment_dsc)
                )
            )
            // weight(1f) makes this column take all height left after the header and button, which
            // keeps the button pinned to the bottom edge.
            Column(
                Modifier
                    .padding(horizontal = 16.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // selectedIndex comes from the enum ordinal, so the item order here must match
                // RefundOption's declaration order. For example, if FULL is declared first, its
                // ordinal 0 highlights the first segment; reordering either side would highlight
                // the wrong segment.
                SegmentedControl(
                    SegmentedControlsParams(
                        items = listOf(
                            SegmentedControlParams(
                                text = stringResource(id = R.string.pos_refund_full),
                                onClick = { viewModel.onRefundOptionClicked(PaymentRefundViewModel.RefundOption.FULL) }
                            ),
                            SegmentedControlParams(
                                text = stringResource(id = R.string.pos_refund_partial),
                                onClick = { viewModel.onRefundOptionClicked(PaymentRefundViewModel.RefundOption.PARTIAL) }
                            )
                        ),
                        selectedIndex = selectedRefundOption.ordinal,
                        tone = SegmentedControlsParams.Tone.LIGHT
                    ),
                    Modifier.padding(vertical = 16.dp)
                )
                // The same selectedRefundOption value chooses this section and the highlighted
                // segment, so the two cannot disagree.
                when (selectedRefundOption) {
                    PaymentRefundViewModel.RefundOption.FULL -> FullRefundSection(viewModel = viewModel)
                    PaymentRefundViewModel.RefundOption.PARTIAL -> PartialRefundSection(viewModel = viewModel)
                }
            }
            // The button does not check the amount itself. Whether it is enabled, and what a click
            // does, both come from the view model.
            PrimaryButton(
                text = stringResource(id = R.string.pos_refund_payment),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                enabled = payButtonEnabled,
                onClick = viewModel::onRefundPaymentClicked
            )
        }
    }

    /**
     * Shows the payment being refunded: an icon, its date and text, and the largest refundable
     * amount. A second row repeats that amount as the full-refund total.
     */
    @Composable
    private fun FullRefundSection(viewModel: PaymentRefundViewModel) {
        ListingBasic(
            params = ListingBasicParams(
                startIcon = ClickableContent(
                    IconParams(
                        viewModel.paymentChoiceIcon,
                        QuameraColor.ContentSecondary,
                        backgroundParams = BackgroundParams.Color(QuameraColor.BackgroundSecondary)
                    )
                ),
                mainTextsParams = TextsParams(
                    TextParams.Basic(
                        text = viewModel.paymentChoiceDate,
                        style = QuameraTextStyle.ParagraphL,
                        color = QuameraColor.ContentPrimary
                    ),
                    TextParams.Basic(
                        text = viewModel.paymentChoiceText,
                        style = QuameraTextStyle.ParagraphM,
                        color = QuameraColor.ContentSecondary
                    )
                ),
                additionalTextsParams = TextsParams(
                    TextParams.Basic(
                        text = viewModel.maxAmountToRefundFormatted,
                        style = QuameraTextStyle.LabelXL,
                        color = QuameraColor.ContentPrimary
                    )
                )
            )
        )
        // In full mode the refund total is the maximum refundable amount, so both rows show
        // maxAmountToRefundFormatted.
        ListingBasic(
            params = ListingBasicParams(
                mainTextsParams = TextsParams(
                    TextParams.Basic(
                        text = stringResource(id = R.string.pos_refund_full),
                        style = QuameraTextStyle.ParagraphM,
                        color = QuameraColor.ContentSecondary
                    )
                ),
                additionalTextsParams = TextsParams(
                    TextParams.Basic(
                        text = viewModel.maxAmountToRefundFormatted,
                        style = QuameraTextStyle.LabelXL,
                        color = QuameraColor.ContentPrimary
                    )
                )
            )
        )
    }

    @Composable
    private fun PartialRefundSection(viewModel: PaymentRefundViewModel) {
        // Collecting the amount inside this section limits recomposition from typing to the
        // partial-refund part of the screen.
        val amount by viewModel.amount.collectAsStateWithLifecycle()
        // The field displays whatever amount the view model emits after onAmountChanged, so the
        // view model controls which text is accepted. The validation state is always Normal; only
        // the bottom message varies.
        TextFieldDecimal(
            TextFieldDecimalParams(
                text = amount,
                mode = viewModel.amountMode,
                label = stringResource(id = R.string.quamera_wallet_amount),
                validationState = FormLayoutParams.ValidationState.Normal(viewModel.amountBottomMessage),
                onValueChange = viewModel::onAmountChanged
            )
        )
        // Adds spacing and a divider below the amount field.
        Separator(Modifier.padding(top = 8.dp))
    }

}
