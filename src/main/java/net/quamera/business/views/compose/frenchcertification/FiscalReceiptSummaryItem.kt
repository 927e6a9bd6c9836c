/*
 * Shows the receipt summary as one lazy list item, built from the total paid amount.
 */
package net.quamera.business.views.compose.frenchcertification

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.FiscalReceiptSummaryItem(params: FiscalReceiptParams) {
    Summary(totalPaid = params.totalPaid)
}
