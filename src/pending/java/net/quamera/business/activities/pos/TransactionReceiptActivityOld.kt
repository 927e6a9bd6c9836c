package net.quamera.business.activities.pos

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.base.mocks.pos.MockedTransactionHelper
import net.quamera.business.mvvm.pos.TransactionReceiptViewModelOld

/**
 * Starts the old receipt view model with transaction id 1 and a mocked receipt transaction.
 */
internal val transactionReceiptOldPreview: @Composable TransactionReceiptViewModelOld.() -> Unit = {
    val entryDataObject: TransactionReceiptViewModelOld.EntryDataObject =
        TransactionReceiptViewModelOld.EntryDataObject(transactionId = 1, transaction = MockedTransactionHelper.getTransactionForReceipt())
    start(entryDataObject)
}
