/*
 * Draws one payment row of a lazy list: invoke receives the item scope and an index, takes
 * items[index] and passes it to PaymentRow, or skips to the group's end when the change bits allow
 * it.
 */
package net.quamera.business.views.compose.frenchcertification

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.functions.Function4
import net.quamera.common.ui.ReceiptParams

class FiscalReceiptPaymentRowItem(
    private val items: List<ReceiptParams.PaymentRow>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        sourceInformation(composer, "CN(it)178@8834L22:LazyDsl.kt#428nma")
        var dirty: Int = changed

        if ((changed and 6) == 0) {
            dirty = dirty or (if (composer.changed(scope)) 4 else 2)
        }
        // With changed 0 and neither value reported changed, dirty becomes 2 or 16 = 18, and 18
        // and 147 gives 18, not 146, so the row is still drawn; a skip needs the caller to have
        // set bit 128 as well.
        if ((changed and 48) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skipped only when neither the scope nor the index changed
        if (composer.shouldExecute((dirty and 147) != 146, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    802480018, dirty, -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)"
                )
            }
            var paymentRow = items[index]
            // Opened and closed around the PaymentRow call only, so the row gets its own group.
            composer.startReplaceGroup(-1805343800)
            sourceInformation(composer, "CN(paymentRow)*181@8341L31:FiscalReceipt.kt#8m7u9w")
            PaymentRow(paymentRow, composer, ReceiptParams.PaymentRow.`$stable`)
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
