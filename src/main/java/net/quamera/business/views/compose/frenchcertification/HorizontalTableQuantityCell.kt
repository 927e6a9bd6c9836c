/*
 * Shows one payment row's item count in a grid cell, built from the localized quantity string.
 */
package net.quamera.business.views.compose.frenchcertification

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import net.quamera.business.R
import net.quamera.common.base.utils.StringUtils

@Composable
internal fun HorizontalTableQuantityCell(items: List<FiscalReceiptParams.FrenchPaymentRowData>, index: Int) {
    val item = items[index]
    GridCellText(
        text = StringUtils.formatSafe(stringResource(R.string.x_quantity), item.itemsCount),
    )
}
