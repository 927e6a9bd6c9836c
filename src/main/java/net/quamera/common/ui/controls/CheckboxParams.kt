/*
 * Checkbox parameters that add a checked flag to the shared base; enabled defaults to true and the
 * error flag to false.
 */
package net.quamera.common.ui.controls

import androidx.compose.runtime.Immutable

@Immutable
data class CheckboxParams(
    val checked: Boolean,
    override val enabled: Boolean = true,
    override val showErrorWhenDisabled: Boolean = false,
    override val onClick: () -> Unit,
) : BasicCheckboxParams() {
    companion object
}
