/*
 * Grid header cell that shows the gross total price title by passing its string resource to
 * TitleCellText.
 */
package net.quamera.business.views.compose.frenchcertification

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

import net.quamera.business.R

internal val FiscalReceiptGrossTotalPriceCell: @Composable LazyGridItemScope.() -> Unit = {
    TitleCellText(
        textResId = R.string.gross_total_price_with_newline
    )
}
