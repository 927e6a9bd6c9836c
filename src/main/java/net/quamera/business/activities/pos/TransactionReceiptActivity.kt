/*
 * Binds `BaseTransactionReceiptActivity` to `TransactionReceiptViewModel`. Its only override
 * delegates `MainContent` straight to the base class and annotates the parameter so
 * `TransactionReceiptPreviewProvider` supplies preview view models.
 */
package net.quamera.business.activities.pos

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter

import net.quamera.business.mvvm.pos.TransactionReceiptViewModel

class TransactionReceiptActivity : BaseTransactionReceiptActivity<TransactionReceiptViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(TransactionReceiptPreviewProvider::class)
        viewModelSupplier: @Composable () -> TransactionReceiptViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

}
