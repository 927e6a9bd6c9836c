package net.quamera.common.ui.forms

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.VisualTransformation
import net.quamera.common.ui.utils.ClickableItem

/**
 * State and callbacks of one text field. The layout fields (label, validation, size, hint) go to
 * the FormLayout around the input; the rest go to the input itself.
 */
data class TextFieldBaseParams(
    val value: String,
    val label: String,
    val showLabel: Boolean = true,
    val enabled: Boolean = true,
    val clearEnabled: Boolean = false,
    val validationState: FormLayoutParams.ValidationState = FormLayoutParams.ValidationState.Normal(),
    val size: FormLayoutParams.Size = FormLayoutParams.Size.Small,
    val fitLayoutHeight: Boolean = false,
    val hint: ClickableItem = ClickableItem.Hide,
    val singleLine: Boolean = true,
    val maxLines: Int = Int.MAX_VALUE,
    val minLines: Int = 1,
    val maxLength: Int? = null,
    val maxLengthHintVisible: Boolean = false,
    val visualTransformation: VisualTransformation = VisualTransformation.None,
    val keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    val keyboardActions: KeyboardActions = KeyboardActions.Default,
    val formatTextBeforeChange: ((String) -> String?)? = null,
    val onValueChange: (String) -> Unit,
    val onErrorCleared: () -> Unit = {},
    /** A required field: its label carries a " *" mark. */
    val isMandatory: Boolean = false,
)
