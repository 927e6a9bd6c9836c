/*
 * Shows the receipt's tax table as one lazy list item, built from the params' tax rows.
 */
package net.quamera.business.views.compose.frenchcertification

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.FiscalReceiptTaxTableItem(params: FiscalReceiptParams) {
    TaxTable(
        taxRows = params.taxRows,
    )
}
