package net.quamera.business.views.compose.frenchcertification

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Closing item. It shows only the total paid amount.
 */
internal class FiscalReceiptSummaryItem(
    private val params: FiscalReceiptParams,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Summary(totalPaid = params.totalPaid)
    }
}
