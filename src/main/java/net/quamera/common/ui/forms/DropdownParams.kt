/*
 * Holds the inputs of a dropdown field: its shown text and label, an enabled flag, a validation
 * state, a size, a hint item and the click callback; only text, label and onClick have no
 * defaults.
 */
package net.quamera.common.ui.forms

import net.quamera.common.ui.forms.FormLayoutParams.Size
import net.quamera.common.ui.forms.FormLayoutParams.Size.Small
import net.quamera.common.ui.forms.FormLayoutParams.ValidationState
import net.quamera.common.ui.forms.FormLayoutParams.ValidationState.Normal
import net.quamera.common.ui.utils.ClickableItem

data class DropdownParams(
    val text: String,
    val label: String,
    val enabled: Boolean = true,
    val validationState: ValidationState = Normal(),
    val size: Size = Small,
    val hint: ClickableItem = ClickableItem.Hide,
    val onClick: () -> Unit
)
