/*
 * Holds one receiver lambda that runs two CustomTipSelectionViewModel actions for a preview.
 */
package net.quamera.business.activities.pos.checkout

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.pos.checkout.CustomTipSelectionViewModel

@Suppress("UnusedReceiverParameter", "UNUSED_PARAMETER", "unused")
internal object CustomTipSelectionActivityKt {
    /**
     * Not composable; calls onCustomTipFocused strictly before onConfirmButtonClicked.
     */
    val customTipSelectionActionsPreviewFunction: CustomTipSelectionViewModel.() -> Unit =
        {
            onCustomTipFocused()
            onConfirmButtonClicked()
        }
}
