package net.quamera.business.views.compose.frenchcertification

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import net.quamera.business.R
import net.quamera.common.base.utils.StringUtils

internal class HorizontalTableIndexedRow(
    private val items: List<FiscalReceiptParams.FrenchPaymentRowData>
) : @Composable (LazyGridItemScope.(Int) -> Unit) {

    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        val data = items[index]

        Row {
            // Row numbers are one-based: index 0 shows "1." and index 4 shows "5.".
            GridCellText(
                text = "${index + 1}."
            )

            // Only rows with an itemDiscountRate get secondary text; the rate and
            // totalPrice.discount fill the discount format.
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
                secondaryText = discountWithSign,
                expand = true
            )
        }

    }

}
