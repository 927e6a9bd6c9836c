/*
 * Renders a cell in the last row of a lazy grid. It collects the amounts that are present, in a
 * fixed order, and passes them to LastRowCell along with a flag that says whether a gross discount
 * exists. If Compose reports nothing changed and allows skipping, the whole body is skipped.
 */
package net.quamera.business.views.compose.frenchcertification

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

internal class HorizontalTableLastRowCell(
    private val totalGross: String?,
    private val prepaymentAmount: String?,
    private val prepaymentTotalRemainingAmount: String?,
    private val totalGrossDiscount: String?
) : Lambda<Unit>(3), Function3<LazyGridItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyGridItemScope, composer: Composer, changed: Int) {
        sourceInformation(composer, "C377@15508L310:FiscalReceipt.kt#8m7u9w")
        // The body runs only when Compose decides this group must recompose; otherwise the else
        // branch skips to the group end and the earlier output is kept.
        if (composer.shouldExecute((changed and 17) != 16, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -544814692, changed, -1,
                    "net.quamera.business.views.compose.frenchcertification.HorizontalTable.<anonymous>.<anonymous>.<anonymous> (FiscalReceipt.kt:377)"
                )
            }
            // listOfNotNull drops missing amounts but keeps their order: with totalGross "10",
            // prepaymentAmount null and remaining "4", the list is ["10", "4"]. Only whether a
            // discount exists is passed on, not its value.
            LastRowCell(
                listOfNotNull(totalGross, prepaymentAmount, prepaymentTotalRemainingAmount),
                null,
                totalGrossDiscount != null,
                composer,
                0,
                2
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
