package net.quamera.business.views.compose.frenchcertification

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import net.quamera.business.R

/**
 * Label for the global discount line, centred in its row.
 */
internal val FiscalReceiptGlobalDiscountCell: @Composable LazyGridItemScope.() -> Unit = {
    GridCellText(
        text = stringResource(id = R.string.french_certification_global_discount),
        isGlobalDiscountRow = true,
    )
}
