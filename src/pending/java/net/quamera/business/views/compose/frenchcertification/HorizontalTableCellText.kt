package net.quamera.business.views.compose.frenchcertification

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

internal class HorizontalTableCellText(
    private val text: String
) : Lambda<Unit>(3), Function3<LazyGridItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyGridItemScope, composer: Composer, changed: Int) {
        sourceInformation(composer, "C369@15278L162:FiscalReceipt.kt#8m7u9w")
        // The body is skipped only when bit 16 is set and bit 1 is clear in changed.
        if (composer.shouldExecute((changed and 17) != 16, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -390909292, changed, -1,
                    "net.quamera.business.views.compose.frenchcertification.HorizontalTable.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FiscalReceipt.kt:369)"
                )
            }
            // The captured text is the only per-instance input; the flags are fixed for every cell.
            // Kotlin source can't pass the composer and flags, so the call runs in a composable
            // lambda that is invoked with this composer.
            val cell: @Composable () -> Unit = { GridCellText(text, isGrayed = true, isGlobalDiscountRow = true) }
            (cell as (Composer, Int) -> Unit)(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
