/*
 * Renders a payment-methods settings screen from the state of a PaymentMethodsViewModel. The
 * model-taking MainContent collects two state flows, listingsParams and saveEnabled, then lays out
 * a header, a scrollable list of listing rows and a save button in one column. The header's back
 * action calls the activity's backPressed, and the save click goes straight to the model. The
 * other MainContent overload takes a composable view-model supplier tagged with a preview
 * parameter provider and passes it to the base class.
 */
package net.quamera.business.activities.pos

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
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
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.pos.PaymentMethodsViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.conditional

class PaymentMethodsActivity : BaseComposeViewModelActivity<PaymentMethodsViewModel>() {

    // this method can be used in preview with a fake view model
    @Composable
    @Suppress("UNUSED")
    override fun MainContent(
        @PreviewParameter(PaymentMethodsPreviewProvider::class) viewModelSupplier: @Composable () -> PaymentMethodsViewModel,
    ) {
        // Hands the supplier to the base class unchanged, so whatever model it yields is handled
        // by the base implementation.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(model: PaymentMethodsViewModel) {
        // Both values are collected with the lifecycle, so collection stops while the screen is
        // below the started state, and each new emission recomposes this content.
        val listingsParams by model.listingsParams.collectAsStateWithLifecycle()
        val saveEnabled by model.saveEnabled.collectAsStateWithLifecycle()

        Column(
            modifier = getDefaultRootModifier().fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(R.string.pos_payment_methods),
                    back = ClickableItem.Show(::backPressed),
                    description = stringResource(R.string.pos_payment_methods_header_desc),
                ),
                modifier = Modifier.padding(bottom = 12.dp),
            )

            // weight(1F) gives the list whatever height the header and button leave, which keeps
            // the save button pinned at the bottom however many rows there are.
            LazyColumn(
                modifier = Modifier
                    .weight(1F)
                    .padding(horizontal = 16.dp),
            ) {
                // Despite its name, padding is one list entry: its listing feeds ListingBasic, and
                // its withSubOptionPadding flag is passed to conditional together with an 8dp
                // start padding.
                items(items = listingsParams) { padding ->
                    ListingBasic(
                        params = padding.listing,
                        modifier = Modifier.conditional(
                            padding.withSubOptionPadding,
                            Modifier.padding(start = 8.dp),
                        ),
                    )
                }
            }

            // The button follows saveEnabled, so the model alone decides when saving is allowed.
            PrimaryButton(
                text = stringResource(R.string.save),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp, bottom = 12.dp),
                enabled = saveEnabled,
                onClick = model::onSaveClicked,
            )
        }
    }
}
