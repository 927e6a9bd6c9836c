/*
 * Draws the checkout settings screen: a header with a back action above a scrollable list of
 * option rows, each forwarding its click to a matching CheckoutSettingsViewModel handler. The
 * supplier overload of MainContent passes its supplier to the base activity, and the view model
 * overload builds the layout. A private helper turns a string resource id and a click lambda into
 * a padded shared listing row.
 */
package net.quamera.business.activities.payments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.payments.CheckoutSettingsViewModel
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasicOption
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.common.ui.utils.ClickableItem

class CheckoutSettingsActivity : BaseComposeViewModelActivity<CheckoutSettingsViewModel>() {

    /**
     * Overridden only to annotate the supplier with PreviewParameter, so preview tooling takes
     * suppliers from CheckoutSettingsPreviewProvider; the supplier is passed on unchanged.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(
            CheckoutSettingsPreviewProvider::class
        )
        viewModelSupplier: @Composable () -> CheckoutSettingsViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: CheckoutSettingsViewModel) {
        // The header sits in this outer column, outside the scrolling one, so it stays in place
        // while the options scroll.
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Header(
                HeaderParams.createSimple(
                    stringResource(R.string.payments_and_checkout_checkout_settings),
                    ClickableItem.Show { backPressed() })
            )

            // The scroll position is remembered across recompositions, and the 12dp top padding
            // spaces the first row from the header.
            Column(
                modifier = Modifier
                    .verticalScroll(state = rememberScrollState())
                    .padding(top = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                //Payment methods
                ListingBasicOption(R.string.pos_payment_methods) { viewModel.onPaymentMethodsClicked() }

                //Staff tips settings
                if (viewModel.hideTipSettings.not()) {
                    // Composed only when hideTipSettings is false; the other three rows are always
                    // shown.
                    ListingBasicOption(R.string.pos_settings_staff_tips_settings) { viewModel.onTipSettingsClicked() }
                }

                //Tax rates
                ListingBasicOption(R.string.pos_tax_settings_rates) { viewModel.onTaxRatesClicked() }

                //Receipt footer
                ListingBasicOption(R.string.pos_receipt_footer) { viewModel.onReceiptFooterClicked() }
            }
        }
    }

    @Composable
    private fun ListingBasicOption(stringResId: Int, onClick: () -> Unit) {
        // The differing parameter types make this call resolve to the shared overload that takes a
        // params object, not back to this helper; every row gets 16dp horizontal padding.
        ListingBasicOption(
            ListingBasicOptionParams(
                title = stringResource(stringResId),
                onClick = { onClick() }
            ),
            modifier = Modifier.padding(horizontal = 16.dp)
        )
    }

}
