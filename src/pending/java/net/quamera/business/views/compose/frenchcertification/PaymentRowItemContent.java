/*
 * Draws one payment row of a lazy list. The list calls the generic invoke with the item scope, the
 * index, the composer and a change mask. That invoke unboxes them for the typed invoke. The typed
 * invoke combines the caller's mask with the composer's own checks of scope and index. It then
 * either draws the row at that index through FiscalReceiptKt.PaymentRow or skips the whole group.
 * The items list is held by reference, so the index must stay valid for it.
 */
package net.quamera.business.views.compose.frenchcertification;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

import net.quamera.common.ui.ReceiptParams;

/**
 * Represents the item content for displaying a payment row in a lazy list.
 */
public final class PaymentRowItemContent extends Lambda implements Function4 {
    private final List<ReceiptParams.PaymentRow> items;

    /**
     * @param items The list of payment row items.
     */
    public PaymentRowItemContent(List<ReceiptParams.PaymentRow> items) {
        super(4);
        this.items = items;
    }

    @Override
    public Object invoke(Object scope, Object index, Object composer, Object changed) {
        invoke((LazyItemScope) scope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(LazyItemScope scope, int index, Composer composer, int changed) {
        ComposerKt.sourceInformation(composer, "C178@8826L22:LazyDsl.kt#428nma");
        // Mark the scope and index as changed or unchanged unless the caller already did
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(scope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // Example: a mask of 128 with an unchanged scope (2) and an unchanged index (16) gives
        // 146, so the row is skipped. A changed scope adds 4 instead, the masked value becomes
        // 148, and the row is drawn again.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-632812321, dirty, -1,
                        "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // The row is fetched only after the skip check, so skipped rows never touch the list.
            ReceiptParams.PaymentRow item = items.get(index);
            composer.startReplaceGroup(-1805343800);
            ComposerKt.sourceInformation(composer, "C*181@8341L31:FiscalReceipt.kt#8m7u9w");
            // PaymentRow's stability flag is passed as the change mask for the row.
            FiscalReceiptKt.PaymentRow(item, composer, ReceiptParams.PaymentRow.$stable);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
