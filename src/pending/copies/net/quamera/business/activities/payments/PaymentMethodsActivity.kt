/*
 * Shows a payment-methods screen built from a view model's listing parameters, with a header and a
 * save button. The first MainContent only forwards a view-model supplier, annotated with a preview
 * provider, to the base class. The second lays out a column from top to bottom: the header, a
 * scrolling list, then the button. The list rows and the button's enabled state are read straight
 * from the view model.
 */
package net.quamera.business.activities.payments

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.payments.PaymentMethodsViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.utils.ClickableItem

class PaymentMethodsActivity : BaseComposeViewModelActivity<PaymentMethodsViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(
            PaymentMethodsPreviewProvider::class
        ) viewModelSupplier: @Composable () -> PaymentMethodsViewModel
    ) {
        // Delegates to the base implementation unchanged; the override exists only to attach the
        // preview parameter annotation.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: PaymentMethodsViewModel) {
        Column(
            modifier = getDefaultRootModifier().fillMaxSize()
        ) {
            Header(
                params = HeaderParams.createSimple(
                    stringResource(id = R.string.pos_payment_methods),
                    ClickableItem.Show {
                        // The header's clickable item calls backPressed.
                        backPressed()
                    },
                    stringResource(id = R.string.pos_payment_methods_header_desc)
                ),
                modifier = Modifier.padding(bottom = 12.dp)
            )

            // weight(1f) gives the list all height left after the header and button, so the button
            // stays at the bottom however long the list is.
            LazyColumn(modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 16.dp)) {
                // Renders one ListingBasic per element of listingsParams, in list order; an empty
                // list shows no rows but keeps the button.
                items(viewModel.listingsParams) { params ->

                    ListingBasic(params)
                }
            }

            // Save stays disabled while saveEnabled is false, and each click calls onSaveClicked.
            PrimaryButton(
                text = stringResource(R.string.save),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp, bottom = 12.dp),
                enabled = viewModel.saveEnabled,
                onClick = { viewModel.onSaveClicked() }
            )
        }
    }
}
