/*
 * Basket receipt screen that binds the shared receipt layout to BasketReceiptViewModel.
 */
package net.quamera.business.activities.pos

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter
import net.quamera.business.mvvm.pos.BasketReceiptViewModel

class BasketReceiptActivity : BaseTransactionReceiptActivity<BasketReceiptViewModel>() {

    /**
     * Only adds the preview-parameter annotation, and the supplier is passed unchanged to the
     * inherited overload.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(provider = BasketReceiptPreviewProvider::class) viewModelSupplier: @Composable () -> BasketReceiptViewModel
    ) = super.MainContent(viewModelSupplier)
}
