/*
 * Draws one row of a French payment table. The first cell has a fixed width and shows the row's
 * position. The second cell shows the item name and, when the item has a discount rate, a grayed
 * discount line beneath it.
 */
package net.quamera.business.views.compose.frenchcertification

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import net.quamera.business.R
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.utils.toDp

@Composable
internal fun HorizontalTableIndexedRow(items: List<FiscalReceiptParams.FrenchPaymentRowData>, index: Int) {
    val data = items[index]

    Row {
        GridCellText(
            text = "${index + 1}.",
            modifier = Modifier.width(32.sp.toDp()),
        )

        // Stays null when itemDiscountRate is null, so the name cell gets no bottom text.
        val discountWithSign = data.itemDiscountRate
            ?.let { itemDiscountRate ->
                StringUtils.formatSafe(
                    stringResource(R.string.french_certification_discount),
                    itemDiscountRate,
                    data.totalPrice.discount
                )
            }
        GridCellText(
            text = data.name,
            bottomText = discountWithSign,
            isBottomTextGrayed = true,
        )
    }
}
