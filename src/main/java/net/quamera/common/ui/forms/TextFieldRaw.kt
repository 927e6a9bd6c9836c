package net.quamera.common.ui.forms

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import net.quamera.common.ui.theme.QuameraTheme

/**
 * Same as [BasicTextField] with cursor position control on focus changes and validation of value changes
 */
@Composable
fun TextFieldRaw(
    value: String, // Externally held text value
    enabled: Boolean,
    textStyle: TextStyle,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    singleLine: Boolean,
    maxLines: Int,
    minLines: Int,
    focused: Boolean,
    modifier: Modifier = Modifier,
    maxLength: Int? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    validateValueChangeWithInternalState: Boolean = true,
    onValueChange: (String) -> Unit, // Callback, react to validated change
    formatTextBeforeChange: ((String) -> String)? = null, // Formats text before text state change, ex prevent '.' or ',' or multiple '.' or prevent '0' at beginning, etc.
    onFocused: () -> Unit = {}, // Called when the field gains focus
    decorationBox: @Composable (innerTextField: @Composable () -> Unit) -> Unit
) {
    // The stored text is the unformatted input, so when formatting alters it, the comparison below
    // fails and the caret moves to the end.
    val textFieldValueState = remember { mutableStateOf(TextFieldValue(value)) }
    // Keyed on value, so it resets whenever the external text changes.
    val lastTextValue = remember(value) { mutableStateOf(value) }
    val lastFocused = remember { mutableStateOf(focused) }
    // Text always comes from value; the internal selection survives only if it matches value and
    // the field was focused now and at the last edit. Otherwise the caret goes to the end, e.g. an
    // external "abc" puts it at 3.
    val textFieldValue = textFieldValueState.value.copy(
        text = value,
        selection = when {
            // Text doesn't change, cursor position doesn't change
            (textFieldValueState.value.text == value && focused && lastFocused.value) -> textFieldValueState.value.selection
            // If field disabled, cursor goes to the beginning
            !enabled -> TextRange(index = 0)
            // Default state or external(pre non-focus event) text change
            else -> TextRange(index = value.length)
        }
    )

    BasicTextField(
        value = textFieldValue,
        onValueChange = { newTextFieldValueState ->
            val formattedValue = formatTextBeforeChange?.invoke(newTextFieldValueState.text) ?: newTextFieldValueState.text

            if (maxLength == null || formattedValue.length <= maxLength) {
                // Reached only when the formatted text fits maxLength; a longer edit is dropped
                // whole, so the field keeps its previous text and caret.
                textFieldValueState.value = when {
                    // Text is unchanged and field wasn't focused before, cursor goes to the end
                    (formattedValue == textFieldValueState.value.text && !lastFocused.value) -> newTextFieldValueState.copy(selection = TextRange(formattedValue.length))
                    else -> newTextFieldValueState
                }
                lastFocused.value = focused
                // The internal reference also counts edits the caller has not yet applied to
                // value.
                val changed = formattedValue != (if (validateValueChangeWithInternalState) lastTextValue.value else value)
                lastTextValue.value = formattedValue
                // Selection-only changes never reach the callback.
                if (changed) {
                    onValueChange(formattedValue)
                }
            }
        },
        modifier = modifier.onFocusChanged { focusState ->
            if (focusState.isFocused) {
                onFocused()
            } else {
                // Cleared on blur so the first unchanged-text event after refocus moves the caret
                // to the end.
                lastFocused.value = false
            }
        },
        enabled = enabled,
        readOnly = false,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(value = QuameraTheme.colors.contentPrimary),
        decorationBox = decorationBox
    )
}
