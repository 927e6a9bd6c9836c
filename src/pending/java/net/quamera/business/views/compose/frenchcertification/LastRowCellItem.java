/*
 * Draws the value cell of a grid's last row from up to three amount strings plus an optional
 * discount. The strings are captured once when the item is built. Each composition drops the
 * absent amounts and hands the rest to LastRowCell, unless composer.shouldExecute reports that the
 * body can be skipped. PrepaymentLastRowItem builds the matching labels in the same order, adding
 * the prepayment labels under the same null checks.
 */
package net.quamera.business.views.compose.frenchcertification;

import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class LastRowCellItem extends Lambda implements Function3 {
    private final String totalGross;
    private final String prepaymentAmount;
    private final String prepaymentTotalRemainingAmount;
    private final String totalGrossDiscount;

    LastRowCellItem(String totalGross, String prepaymentAmount, String prepaymentTotalRemainingAmount,
            String totalGrossDiscount) {
        super(3);
        this.totalGross = totalGross;
        this.prepaymentAmount = prepaymentAmount;
        this.prepaymentTotalRemainingAmount = prepaymentTotalRemainingAmount;
        this.totalGrossDiscount = totalGrossDiscount;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((LazyGridItemScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(LazyGridItemScope scope, Composer composer, int changed) {
        ComposerKt.sourceInformation(composer, "C377@15508L310:FiscalReceipt.kt#8m7u9w");
        // Only the caller's mask decides whether this runs; a masked value of 16 skips to the
        // group end.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-544814692, changed, -1,
                        "net.quamera.business.views.compose.frenchcertification.HorizontalTable.<anonymous>.<anonymous>.<anonymous> (FiscalReceipt.kt:377)");
            }
            // listOfNotNull drops absent amounts and keeps the order. For example, totalGross
            // "10,00", prepaymentAmount null and remaining "4,00" give a two-entry list. The third
            // argument is true exactly when a discount string was given, although the discount
            // text itself is not passed here.
            FiscalReceiptKt.LastRowCell(CollectionsKt.listOfNotNull(new String[]{totalGross, prepaymentAmount,
                    prepaymentTotalRemainingAmount}), null, totalGrossDiscount != null, composer, 0, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
