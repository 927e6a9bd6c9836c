/*
 * Sealed base for checkbox parameters; each subtype supplies enabled, an error-display flag and a
 * click handler.
 */
package net.quamera.common.ui.controls

import androidx.compose.runtime.Immutable

@Immutable
sealed class BasicCheckboxParams {
    abstract val enabled: Boolean
    abstract val showErrorWhenDisabled: Boolean
    abstract val onClick: () -> Unit
}
