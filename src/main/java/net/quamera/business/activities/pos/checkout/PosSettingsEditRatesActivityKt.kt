/*
 * Provides a composable receiver lambda that calls start on PosSettingsEditRatesViewModel twice:
 * first with the TAX variant, then with TIP.
 */
package net.quamera.business.activities.pos.checkout

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.pos.checkout.PosSettingsEditRatesViewModel

internal object PosSettingsEditRatesActivityKt {
    val editRatesStartedPreviewFunction: @Composable PosSettingsEditRatesViewModel.() -> Unit =
        @Composable {
            start(PosSettingsEditRatesViewModel.EntryDataObject(PosSettingsEditRatesViewModel.Variant.TAX))
            // Runs right after the TAX start, within the same lambda invocation.
            start(PosSettingsEditRatesViewModel.EntryDataObject(PosSettingsEditRatesViewModel.Variant.TIP))
        }
}
