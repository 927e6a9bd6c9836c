/*
 * Shows the fiscal receipts screen for payments as a full-height column. The column holds a header
 * with the view model's title and a back button, and below it the receipt list built from the view
 * model's list parameters. The overload taking a composable supplier only forwards it to the base
 * class. Its preview annotation lets tooling render the screen with view models from the preview
 * provider.
 */
package net.quamera.business.activities.frenchcertification

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter

import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.frenchcertification.PaymentsFiscalReceiptsViewModel
import net.quamera.business.views.compose.frenchcertification.FiscalReceiptList
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.utils.ClickableItem

class PaymentsFiscalReceiptsActivity : BaseComposeViewModelActivity<PaymentsFiscalReceiptsViewModel>() {

    /**
     * Each supplier in the provider's sequence becomes one preview rendering of this screen.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(PaymentsFiscalReceiptsPreviewProvider::class)
        viewModelSupplier: @Composable () -> PaymentsFiscalReceiptsViewModel
    ) {
        super.MainContent(viewModelSupplier = viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: PaymentsFiscalReceiptsViewModel) {
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The back button is a reference to this activity's backPressed.
            Header(
                params = HeaderParams.createSimple(
                    title = viewModel.headerTitle,
                    back = ClickableItem.Show(onClick = ::backPressed)
                ),
            )

            // weight(1f) gives the list all the column height left below the header.
            FiscalReceiptList(
                params = viewModel.fiscalReceiptListParams,
                modifier = Modifier.weight(1f)
            )
        }
    }
}
