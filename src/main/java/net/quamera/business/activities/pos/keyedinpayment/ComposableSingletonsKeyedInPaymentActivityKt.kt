/*
 * Holds a composable lambda that starts a keyed-in payment view model in checkout mode with sample
 * data. The sample has no transaction id, default transaction params, default customer info, and
 * one completed payment row of 120.0.
 */
package net.quamera.business.activities.pos.keyedinpayment

import androidx.compose.runtime.Composable
import net.quamera.business.lib.data.business.pos.PosCustomerInfo
import net.quamera.business.lib.data.business.pos.PosPaymentRow
import net.quamera.business.lib.data.business.pos.PosPaymentRowMode
import net.quamera.business.lib.data.business.pos.PosTransactionParams
import net.quamera.business.mvvm.pos.keyedinpayment.KeyedInPaymentViewModel

internal object ComposableSingletonsKeyedInPaymentActivityKt {

    /**
     * The view model is the receiver, so start runs on whichever instance invokes the lambda. Each
     * run builds new params, info and rows.
     */
    internal val lambda: @Composable KeyedInPaymentViewModel.() -> Unit = {
        val sampleRows = listOf(
            PosPaymentRow(
                amount = 120.0,
                mode = PosPaymentRowMode.COMPLETE
            )
        )
        val transactionParams = PosTransactionParams()
        val info = PosCustomerInfo()
        start(
            KeyedInPaymentViewModel.EntryDataObject(
                KeyedInPaymentViewModel.Mode.Checkout(
                    transactionId = null,
                    transactionParams = transactionParams,
                    paymentRows = sampleRows,
                    customerInfo = info
                )
            )
        )
    }
}
