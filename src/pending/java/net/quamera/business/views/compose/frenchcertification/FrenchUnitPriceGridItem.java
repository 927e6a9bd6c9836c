/*
 * Draws the unit-price cell for one row of a lazy grid of French payment rows. The grid's generic
 * invoke unboxes the scope, index, composer and change mask and forwards them to the typed invoke.
 * That invoke works out which inputs changed and decides whether to run. When it runs, it reads
 * the row at the index and passes its unit price to GridCellText inside its own replace group.
 */
package net.quamera.business.views.compose.frenchcertification;

import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

public final class FrenchUnitPriceGridItem extends Lambda implements Function4 {
    private final List<FiscalReceiptParams.FrenchPaymentRowData> items;

    public FrenchUnitPriceGridItem(List<FiscalReceiptParams.FrenchPaymentRowData> items) {
        super(4);
        this.items = items;
    }

    @Override
    public Object invoke(Object scope, Object index, Object composer, Object changed) {
        invoke((LazyGridItemScope) scope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(LazyGridItemScope scope, int index, Composer composer, int changed) {
        ComposerKt.sourceInformation(composer, "C542@23993L22:LazyGridDsl.kt#7791vq");
        int dirty;
        // The 4 or 2 recorded here, and the 32 or 16 recorded below, say whether the composer saw
        // the scope or the index change.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(scope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // Example: the caller passes 128 with both low fields zero. An unchanged scope adds 2 and
        // an unchanged index adds 16, so dirty & 0x93 is 146 and the body is skipped. A changed
        // index adds 32 instead, the masked value becomes 130, and the body runs.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(699646206, dirty, -1,
                        "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:542)");
            }
            FiscalReceiptParams.FrenchPaymentRowData item = items.get(index);
            composer.startReplaceGroup(-1978755242);
            ComposerKt.sourceInformation(composer, "C*355@14816L33:FiscalReceipt.kt#8m7u9w");
            FiscalReceiptKt.GridCellText(item.getUnitPrice(), null, false, null, false, false, false, composer, 0, 126);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
