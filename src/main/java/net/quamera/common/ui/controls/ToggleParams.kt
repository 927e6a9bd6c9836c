/*
 * Immutable toggle settings; only checked and onCheckedChange are required, and the defaults give
 * an enabled Large toggle with no label or error.
 */
package net.quamera.common.ui.controls

import androidx.compose.runtime.Immutable

@Immutable
data class ToggleParams(
    val checked: Boolean,
    val enabled: Boolean = true,
    val size: Size = Size.Large,
    val showErrorWhenDisabled: Boolean = false,
    val label: String? = null,
    val onCheckedChange: (Boolean) -> Unit,
) {
    enum class Size { Small, Large }

    companion object
}
