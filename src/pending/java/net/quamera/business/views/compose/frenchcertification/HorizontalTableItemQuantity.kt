/*
 * Supplies a lazy grid cell that shows the item count of the row at the given index. The count is
 * formatted with the x_quantity string resource, and the text is aligned to the end of the cell.
 */
package net.quamera.business.views.compose.frenchcertification

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import net.quamera.business.R
import net.quamera.common.base.utils.StringUtils

internal class HorizontalTableItemQuantity(
    private val items: List<FiscalReceiptParams.FrenchPaymentRowData>
) : @Composable (LazyGridItemScope.(Int) -> Unit) {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        // The index must lie within items, or the lookup fails before anything is drawn.
        val data = items[index]
        GridCellText(
            text = StringUtils.formatSafe(
                stringResource(R.string.x_quantity),
                data.itemsCount
            ),
            alignEnd = true
        )
    }

}
