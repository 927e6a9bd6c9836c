package net.quamera.business.views.compose.frenchcertification

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

/**
 * Shows the total price of the row at the given index. The index must be within items.
 */
class HorizontalTablePriceCell(
    private val items: List<FiscalReceiptParams.FrenchPaymentRowData>,
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        val item = items[index]
        GridCellText(
            text = item.totalPrice.price,
        )
    }
}
