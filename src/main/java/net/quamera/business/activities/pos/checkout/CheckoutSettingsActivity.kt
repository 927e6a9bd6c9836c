/*
 * Builds the checkout settings screen: a header with a back action above a scrollable list of
 * setting rows, each of which forwards its click to a method on CheckoutSettingsViewModel. Two
 * rows are conditional: the tip settings row depends on the view model's hideTipSettings value,
 * and the platform fee row depends on a stream collected as state, so that row appears or
 * disappears when the stream emits. The private ListingBasicOption helper gives every row the same
 * resolved text and 16 dp horizontal padding.
 */
package net.quamera.business.activities.pos.checkout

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
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.pos.checkout.CheckoutSettingsViewModel
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasicOption
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.common.ui.utils.ClickableItem

class CheckoutSettingsActivity : BaseComposeViewModelActivity<CheckoutSettingsViewModel>() {

    /**
     * Hands the supplier to the base implementation; the preview parameter annotation lets tooling
     * supply a view model through CheckoutSettingsPreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(provider = CheckoutSettingsPreviewProvider::class)
        viewModelSupplier: @Composable () -> CheckoutSettingsViewModel
    ) = super.MainContent(viewModelSupplier)

    @Composable
    override fun MainContent(viewModel: CheckoutSettingsViewModel) {
        // Collection runs only while the lifecycle is at least STARTED, and reading value further
        // down makes the list recompose when the flag changes.
        val platformFeeSettingsVisible = viewModel.platformFeeSettingsVisible.collectAsStateWithLifecycle()
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(id = R.string.payments_and_checkout_checkout_settings),
                    back = ClickableItem.Show(onClick = { backPressed() }),
                )
            )

            // Only this inner column scrolls, so the header stays fixed at the top; the 12 dp top
            // padding separates the first row from the header.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(top = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                ListingBasicOption(
                    stringResId = R.string.pos_payment_methods,
                    onClick = viewModel::onPaymentMethodsClicked,
                )
                // Read directly as a property here, unlike the platform fee flag, which is
                // collected as lifecycle-aware state.
                if (!viewModel.hideTipSettings) {
                    ListingBasicOption(
                        stringResId = R.string.pos_settings_staff_tips_settings,
                        onClick = viewModel::onTipSettingsClicked,
                    )
                }
                ListingBasicOption(
                    stringResId = R.string.pos_tax_settings_rates,
                    onClick = viewModel::onTaxRatesClicked,
                )
                ListingBasicOption(
                    stringResId = R.string.pos_receipt_footer,
                    onClick = viewModel::onReceiptFooterClicked,
                )
                if (platformFeeSettingsVisible.value) {
                    ListingBasicOption(
                        stringResId = R.string.platform_fee_settings,
                        onClick = viewModel::onPlatformFeeSettingsClicked,
                    )
                }
            }
        }
    }

    /**
     * Takes a string resource id and resolves it for each row; the call inside goes to the
     * params-based composable because its argument list differs from this overload's.
     */
    @Composable
    private fun ListingBasicOption(stringResId: Int, onClick: () -> Unit) {
        ListingBasicOption(
            params = ListingBasicOptionParams(
                text = stringResource(id = stringResId),
                onClick = onClick,
            ),
            modifier = Modifier.padding(horizontal = 16.dp),
        )
    }
}
