/*
 * Grid header cell that shows the quantity title by passing its string resource to TitleCellText.
 */
package net.quamera.business.views.compose.frenchcertification

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

import net.quamera.business.R

internal val FiscalReceiptQuantityCell: @Composable LazyGridItemScope.() -> Unit = {
    TitleCellText(
        textResId = R.string.french_certification_quantity
    )
}
