/*
 * Shows one payment row's total price in a grid cell, with its discount below it, grayed and
 * aligned to the end.
 */
package net.quamera.business.views.compose.frenchcertification

import androidx.compose.runtime.Composable

@Composable
internal fun HorizontalTablePriceCell(items: List<FiscalReceiptParams.FrenchPaymentRowData>, index: Int) {
    // An index outside items throws rather than rendering an empty cell.
    val item = items[index]
    GridCellText(
        text = item.totalPrice.price,
        bottomText = item.totalPrice.discount,
        isBottomTextGrayed = true,
        alignBottomTextToEnd = true,
    )
}
