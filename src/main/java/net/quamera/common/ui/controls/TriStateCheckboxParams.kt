/*
 * Immutable tri-state checkbox settings that fill the shared checkbox members; only value and
 * onClick are required, and it is enabled by default.
 */
package net.quamera.common.ui.controls

import androidx.compose.runtime.Immutable
import androidx.compose.ui.state.ToggleableState

@Immutable
data class TriStateCheckboxParams(
    val value: ToggleableState,
    override val enabled: Boolean = true,
    override val showErrorWhenDisabled: Boolean = false,
    override val onClick: () -> Unit,
) : BasicCheckboxParams() {
    companion object
}
