/*
 * Supplies two composable receiver lambdas for CheckoutSettingsViewModel: one starts it and the
 * other does nothing at all.
 */
package net.quamera.business.activities.pos.checkout

import androidx.compose.runtime.Composable
import net.quamera.business.lib.data.business.pos.PosSettings
import net.quamera.business.mvvm.pos.checkout.CheckoutSettingsViewModel

@Suppress("UnusedReceiverParameter", "UNUSED_PARAMETER", "unused")
internal object CheckoutSettingsActivityKt {
    val checkoutSettingsStartedPreviewFunction: @Composable CheckoutSettingsViewModel.() -> Unit =
        @Composable {
            // Starts with an entry data object built from PosSettings with no arguments.
            start(CheckoutSettingsViewModel.EntryDataObject(PosSettings()))
        }
    val checkoutSettingsEmptyPreviewFunction: @Composable CheckoutSettingsViewModel.() -> Unit =
        @Composable { }
}
