/*
 * Draws the receipt's payment table as one lazy list item. Row separator lines and a tinted last
 * row are drawn behind HorizontalTable. The row count and last-row height are computed once and
 * passed to both the modifiers and the table, so the lines and background stay in line with the
 * table rows.
 */
package net.quamera.business.views.compose.frenchcertification

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import net.quamera.common.ui.theme.QuameraTheme

@Composable
internal fun LazyItemScope.FiscalReceiptTablesItem(params: FiscalReceiptParams) {
    // There are two fixed extra rows, plus one when a global discount is present: 3 with a
    // discount, 2 without.
    val rowsCount = 2 + (params.globalDiscount?.let { 1 } ?: 0)
    val lastRowHeight = calculateLastRowGridCellHeight(
        withDiscount = params.totalGross.discount != null,
        withPrepayment = params.prepaymentPaid != null,
        withRemainingAmount = params.prepaymentRemainingAmountPaid != null,
    )

    Box(
        modifier = Modifier
            .fillMaxSize()
            .drawHorizontalLinesBetweenRows(
                itemsCount = rowsCount +
                    params.paymentTaxRows.sizeWithoutLastRow(),
                color = QuameraTheme.colors.borderPrimary,
                lastRowHeight = lastRowHeight,
            )
            .lastRowBackground(
                color = QuameraTheme.colors.backgroundTertiary,
                lastRowHeight = lastRowHeight,
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        HorizontalTable(
            frenchPaymentRows = params.paymentTaxRows,
            totalGross = params.totalGross.price,
            additionalRows = rowsCount,
            lastRowHeight = lastRowHeight,
            prepaymentAmount = params.prepaymentPaid,
            prepaymentTotalRemainingAmount = params.prepaymentRemainingAmountPaid,
            globalDiscount = params.globalDiscount,
            totalGrossDiscount = params.totalGross.discount,
        )
    }
}
