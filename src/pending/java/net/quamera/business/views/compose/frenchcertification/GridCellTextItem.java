/*
 * Draws a single fixed text cell in a lazy grid by passing its stored string to GridCellText. It
 * receives no item index and derives no change bits of its own. Whether to draw therefore depends
 * only on the caller's mask through composer.shouldExecute, and the cell's group is skipped when
 * that returns false.
 */
package net.quamera.business.views.compose.frenchcertification;

import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class GridCellTextItem extends Lambda implements Function3 {
    private final String text;

    GridCellTextItem(String text) {
        super(3);
        this.text = text;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((LazyGridItemScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(LazyGridItemScope scope, Composer composer, int changed) {
        ComposerKt.sourceInformation(composer, "C369@15278L162:FiscalReceipt.kt#8m7u9w");
        // The body is skipped only when changed & 0x11 equals 16. For example, a mask of 16 skips
        // the body, while a mask of 0 or 1 runs it.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-390909292, changed, -1,
                        "net.quamera.business.views.compose.frenchcertification.HorizontalTable.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FiscalReceipt.kt:369)");
            }
            FiscalReceiptKt.GridCellText(text, null, true, null, false, false, true, composer, 1573248, 58);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
