/*
 * Grid header cell that shows the service or product name title through TitleCellText.
 */
package net.quamera.business.views.compose.frenchcertification

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import net.quamera.business.R

/**
 * Unlike the other title cells here, this one gets a 16dp start inset, which moves its text away
 * from the leading edge.
 */
internal val FiscalReceiptServiceNameCell: @Composable LazyGridItemScope.() -> Unit = {
    TitleCellText(
        textResId = R.string.french_certification_service_or_product_name,
        modifier = Modifier.padding(start = 16.dp),
    )
}
