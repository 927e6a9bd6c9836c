/*
 * Supplies a lazy grid cell that shows the total price text of the row at the given index. The
 * scope parameter is not used.
 */
package net.quamera.business.views.compose.frenchcertification

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

internal class HorizontalTableItemPrice(
    private val items: List<FiscalReceiptParams.FrenchPaymentRowData>
) : @Composable (LazyGridItemScope.(Int) -> Unit) {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        val data = items[index]

        GridCellText(
            text = data.totalPrice.price
        )
    }

}
