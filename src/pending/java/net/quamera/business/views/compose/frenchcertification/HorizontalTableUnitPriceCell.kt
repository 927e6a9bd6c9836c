/*
 * Draws the unit price cell of one grid item: invoke takes items[index] and shows its unitPrice in
 * GridCellText without the grayed flag, or skips to the group's end when the change bits allow.
 */
package net.quamera.business.views.compose.frenchcertification

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.functions.Function4

class HorizontalTableUnitPriceCell(
    private val items: List<FiscalReceiptParams.FrenchPaymentRowData>
) : Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyGridItemScope, index: Int, composer: Composer, changed: Int) {
        sourceInformation(composer, "CN(it)539@23988L22:LazyGridDsl.kt#7791vq")
        var dirty: Int = changed

        // When the caller left bits 6 and 48 empty, composer.changed sets 2 or 4 for the scope and
        // 16 or 32 for the index; two unchanged values give 18, which masked with 147 is not 146,
        // so the cell is drawn unless the caller also set 128.
        if ((changed and 6) == 0) {
            dirty = dirty or (if (composer.changed(scope)) 4 else 2)
        }
        if ((changed and 48) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        if (composer.shouldExecute((dirty and 147) != 146, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1117249557, dirty, -1,
                    "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:539)"
                )
            }
            var it = items[index]
            composer.startReplaceGroup(-1978755242)
            sourceInformation(composer, "CN(it)*355@14816L33:FiscalReceipt.kt#8m7u9w")
            // Run straight away in the current composer with changed 0, inside the replace group
            // opened above.
            val cell: @Composable () -> Unit = { GridCellText(it.unitPrice) }
            (cell as (Composer, Int) -> Unit)(composer, 0)
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
