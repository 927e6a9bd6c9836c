/*
 * Grid header cell that shows the tax code title through TitleCellText, with no extra modifier.
 */
package net.quamera.business.views.compose.frenchcertification

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

import net.quamera.business.R

internal val FiscalReceiptTaxCodeCell: @Composable LazyGridItemScope.() -> Unit = {
    TitleCellText(
        textResId = R.string.tax_code
    )
}
