/*
 * Wraps BasicTextField so callers hold the text as a plain String while the field keeps its own
 * TextFieldValue for the selection. Each edit goes through an optional transform and a length cap,
 * updates the local state, and reaches onValueChange only when the text really differs. A pending
 * flag, armed by selectOnFocus and cleared on focus loss, decides whether the field's own
 * selection is kept or replaced by a fixed cursor.
 */
package net.quamera.kmp.common.ui.forms

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import net.quamera.kmp.common.ui.theme.QuameraTheme

@Composable
internal fun TextFieldRaw(
    value: String,
    enabled: Boolean,
    textStyle: TextStyle,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    singleLine: Boolean,
    maxLines: Int,
    minLines: Int,
    selectOnFocus: Boolean = false,
    modifier: Modifier = Modifier,
    maxLength: Int? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    trackLastText: Boolean = true,
    onValueChange: (String) -> Unit,
    transform: ((String) -> String?)? = null,
    onFocus: () -> Unit = {},
    decorationBox: @Composable (innerTextField: @Composable () -> Unit) -> Unit
) {
    // Remembered once and not keyed on value, so the selection survives recomposition while the
    // text is replaced from value below.
    val state = remember { mutableStateOf(TextFieldValue(value)) }
    // Keyed on value, so each new value from the caller resets the baseline used to suppress
    // duplicate callbacks.
    val lastText = remember(value) { mutableStateOf(value) }

    var selectPending by remember { mutableStateOf(selectOnFocus) }
    val onFocusChanged: (FocusState) -> Unit = remember(onFocus) {
        { focusState ->
            if (focusState.isFocused) {
                onFocus()
            } else {
                // Losing focus drops any pending selection, so the next composition forces the
                // cursor position again.
                selectPending = false
            }
        }
    }

    val initialSelection = TextRange(0)
    val currentState = state.value

    val stateValue = currentState.copy(
        text = value,
        selection = when {
            // The field's selection is kept only while its text still equals value. It is clamped
            // because it may fall outside the text, for example after the caller shortens value.
            currentState.text == value && selectOnFocus && selectPending -> {
                coerceSelection(currentState.selection, value)
            }
            // in disabled state the cursor stays at the start
            !enabled -> initialSelection
            // in enabled state we force to always be at the end
            else -> TextRange(value.length)
        }
    )
    val onTextChange: (TextFieldValue) -> Unit = remember(
        transform,
        maxLength,
        selectOnFocus,
        trackLastText,
        lastText,
        value,
        onValueChange
    ) {
        onTextChange@{
            var newText = it.text
            // A transform that returns null leaves the typed text as it is.
            transform?.invoke(newText)?.let { newText = it }
            // input longer than maxLength is ignored
            if (maxLength != null && newText.length > maxLength) return@onTextChange
            // The text is unchanged and no selection is pending, so the cursor moves to the end.
            // Typing nothing new in "abc" with selection (1,2) gives (3).
            state.value = if (newText == state.value.text && !selectPending) {
                it.copy(selection = TextRange(newText.length.coerceIn(0, it.text.length)))
            } else {
                it.copy(selection = coerceSelection(it.selection, it.text))
            }
            // Each accepted edit re-arms the pending flag when selectOnFocus is set.
            selectPending = selectOnFocus
            // With tracking, "ab" is reported once even if value stays stale. Without it, the edit
            // is compared only to the current value.
            val shouldPropagate = if (trackLastText) {
                lastText.value != newText
            } else {
                value != newText
            }
            lastText.value = newText
            if (shouldPropagate) {
                onValueChange(newText)
            }
        }
    }
    BasicTextField(
        value = stateValue,
        onValueChange = onTextChange,
        modifier = modifier.onFocusChanged(onFocusChanged),
        enabled = enabled,
        readOnly = false,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        interactionSource = interactionSource,
        visualTransformation = visualTransformation,
        cursorBrush = SolidColor(QuameraTheme.colors.contentPrimary),
        decorationBox = decorationBox,
    )
}

/**
 * Clamps both ends to [0, text.length] and returns the same range when nothing changes. For
 * example, (2,9) on "abcd" becomes (2,4).
 */
private fun coerceSelection(selection: TextRange, text: String): TextRange {
    val lastIndex = text.length
    val start = selection.start.coerceIn(0, lastIndex)
    val end = selection.end.coerceIn(0, lastIndex)

    if (start == selection.start && end == selection.end) return selection

    return TextRange(start, end)
}
