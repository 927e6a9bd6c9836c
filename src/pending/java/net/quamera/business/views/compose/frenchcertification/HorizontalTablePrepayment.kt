/*
 * Builds the label side of the last grid row. The gross-total label is always added. The
 * prepayment and remaining-prepayment labels are added only when their amounts are present, and a
 * formatted discount line is added when a gross discount exists. Each optional string lookup sits
 * in its own replace group, so composition slots stay aligned whichever branch runs. The labels
 * and the discount text then go to LastRowCell.
 */
package net.quamera.business.views.compose.frenchcertification

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import net.quamera.business.R
import net.quamera.common.base.utils.StringUtils

internal class HorizontalTablePrepayment(
    private val totalGrossDiscount: String?,
    private val prepaymentAmount: String?,
    private val prepaymentTotalRemainingAmount: String?
) : Lambda<Unit>(3), Function3<LazyGridItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyGridItemScope, composer: Composer, changed: Int) {
        sourceInformation(composer, "C318@13200L756:FiscalReceipt.kt#8m7u9w")
        if (composer.shouldExecute((changed and 17) != 16, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -399594303, changed, -1,
                    "net.quamera.business.views.compose.frenchcertification.HorizontalTable.<anonymous>.<anonymous>.<anonymous> (FiscalReceipt.kt:318)"
                )
            }
            composer.startReplaceGroup(-1758033339)
            sourceInformation(composer, "*320@13285L41")
            // The label order matches the amount order in the value cell: gross total, prepayment,
            // remaining. If only the prepayment amount is set, the list has two entries, gross
            // total and prepayment.
            val texts = buildList {
                add(stringResource(R.string.total_gross, composer, 6))
                // Both branches open a group, even the empty one, with distinct keys. When an
                // amount switches between null and set, the group is then replaced rather than
                // misread.
                if (prepaymentAmount == null) {
                    composer.startReplaceGroup(1446657263)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1446657264)
                    sourceInformation(composer, "*322@13408L67")
                    add(stringResource(R.string.french_certification_prepayment_label, composer, 6))
                    composer.endReplaceGroup()
                }
                if (prepaymentTotalRemainingAmount == null) {
                    composer.startReplaceGroup(1446845247)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1446845248)
                    sourceInformation(composer, "*325@13597L83")
                    add(stringResource(R.string.french_certification_prepayment_total_remaining_label, composer, 6))
                    composer.endReplaceGroup()
                }
            }
            composer.endReplaceGroup()

            val discountTotal: String?
            if (totalGrossDiscount == null) {
                composer.startReplaceGroup(1336063845)
                composer.endReplaceGroup()
                discountTotal = null
            } else {
                composer.startReplaceGroup(1336063846)
                sourceInformation(composer, "*329@13812L59")
                // The localized template is looked up only when a discount exists and is combined
                // with the amount through formatSafe; without a discount, discountTotal stays
                // null.
                discountTotal = StringUtils.formatSafe(
                    stringResource(R.string.total_discounts_including_tax, composer, 6),
                    totalGrossDiscount
                )
                composer.endReplaceGroup()
            }

            // Here the discount flag is always false, and the discount appears as its own text
            // line instead.
            LastRowCell(texts, discountTotal, false, composer, 0, 4)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
