/*
 * Draws the label cell of a grid's last row and an optional discount line. It starts with the
 * gross-total label and adds the prepayment and remaining-balance labels only when those amounts
 * are non-null. Their order matches the values that LastRowCellItem lists from the same strings.
 * The discount string, when present, is placed into a localized text with StringUtils.formatSafe.
 * The labels and discount text then go to LastRowCell. Every startReplaceGroup here is paired with
 * an endReplaceGroup, and changing one branch without its partner unbalances the composer's
 * groups.
 */
package net.quamera.business.views.compose.frenchcertification;

import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import net.quamera.common.base.utils.StringUtils;

final class PrepaymentLastRowItem extends Lambda implements Function3 {
    private final String totalGrossDiscount;
    private final String prepaymentAmount;
    private final String prepaymentTotalRemainingAmount;

    PrepaymentLastRowItem(String totalGrossDiscount, String prepaymentAmount, String prepaymentTotalRemainingAmount) {
        super(3);
        this.totalGrossDiscount = totalGrossDiscount;
        this.prepaymentAmount = prepaymentAmount;
        this.prepaymentTotalRemainingAmount = prepaymentTotalRemainingAmount;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((LazyGridItemScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(LazyGridItemScope scope, Composer composer, int changed) {
        ComposerKt.sourceInformation(composer, "C318@13200L756:FiscalReceipt.kt#8m7u9w");
        // Nothing is derived from the scope; a caller mask whose value masked by 0x11 is 16 skips
        // the cell.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-399594303, changed, -1,
                        "net.quamera.business.views.compose.frenchcertification.HorizontalTable.<anonymous>.<anonymous>.<anonymous> (FiscalReceipt.kt:318)");
            }
            // This outer group covers only the label list and is closed before the discount is
            // resolved.
            composer.startReplaceGroup(-1758033339);
            ComposerKt.sourceInformation(composer, "*320@13285L41");
            String prepayment = prepaymentAmount;
            String prepaymentRemaining = prepaymentTotalRemainingAmount;
            // Labels for the total, followed by the prepayment rows that are present
            List<String> builder = CollectionsKt.createListBuilder();
            // The gross-total label is always first, so the label list is never empty.
            builder.add(StringResources_androidKt.stringResource(net.quamera.business.R.string.total_gross, composer, 6));
            // The null and non-null branches open groups with different keys, so the composer
            // treats a switch between them as different content rather than reusing the other
            // branch's slots.
            if (prepayment == null) {
                composer.startReplaceGroup(1446657263);
            } else {
                composer.startReplaceGroup(1446657264);
                ComposerKt.sourceInformation(composer, "*322@13408L67");
                builder.add(StringResources_androidKt.stringResource(net.quamera.business.R.string.french_certification_prepayment_label,
                        composer, 6));
            }
            composer.endReplaceGroup();
            if (prepaymentRemaining == null) {
                composer.startReplaceGroup(1446845247);
            } else {
                composer.startReplaceGroup(1446845248);
                ComposerKt.sourceInformation(composer, "*325@13597L83");
                builder.add(StringResources_androidKt.stringResource(net.quamera.business.R.string.french_certification_prepayment_total_remaining_label,
                        composer, 6));
            }
            composer.endReplaceGroup();
            // Example: with a prepayment amount set but the remaining amount null, the list holds
            // two labels, gross total then prepayment.
            List labels = CollectionsKt.build(builder);
            composer.endReplaceGroup();
            String discount = totalGrossDiscount;
            String discountText;
            // A null discount yields null discountText, and the group is still opened and closed
            // so both branches keep the group structure balanced.
            if (discount == null) {
                composer.startReplaceGroup(1336063845);
                composer.endReplaceGroup();
                discountText = null;
            } else {
                composer.startReplaceGroup(1336063846);
                ComposerKt.sourceInformation(composer, "*329@13812L59");
                discountText = StringUtils.formatSafe(StringResources_androidKt.stringResource(net.quamera.business.R.string.total_discounts_including_tax,
                        composer, 6), discount);
                composer.endReplaceGroup();
            }
            // The third argument is always false here, whereas LastRowCellItem passes whether a
            // discount exists.
            FiscalReceiptKt.LastRowCell(labels, discountText, false, composer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
