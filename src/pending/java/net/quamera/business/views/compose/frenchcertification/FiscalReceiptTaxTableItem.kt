package net.quamera.business.views.compose.frenchcertification

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Tax breakdown item. It reads only params.taxRows and ignores every other field.
 */
internal class FiscalReceiptTaxTableItem(
    private val params: FiscalReceiptParams,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        TaxTable(
            taxRows = params.taxRows,
        )
    }
}
