/*
 * Renders a form text field by wrapping TextFieldRawLegacy in a FormLayout decoration that adds
 * the label, validation state, hint and length counter. On each recomposition it recomputes hint
 * and clear-icon visibility from params.text and the caller's focused flag, and picks the text
 * colour from params.enabled. When autofillTypes is given, an AutofillNode is registered in the
 * autofill tree, and the modifier chain keeps its bounds current and requests or cancels autofill
 * as focus changes. Typing, autofill fills and the clear icon all send text back through
 * params.onValueChange, so the caller owns the text state.
 */
package net.quamera.common.ui.forms

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Icon
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

import net.quamera.common.ui.theme.QuameraTheme

/**
 * Focus is not tracked here; the caller passes it in, and it drives hint, clear icon, label and
 * FormLayout state together.
 */
@Deprecated("Please use (carefully) Compose - non-legacy - version instead")
@Composable
public fun TextFieldBaseLegacy(
    params: TextFieldBaseParams,
    focused: Boolean,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    startContent: (@Composable () -> Unit)? = null,
    endContent: (@Composable () -> Unit)? = null,
    contentLinesVisible: Boolean = true,
    autofillTypes: List<AutofillType>? = null,
) {
    // Used only by the default Done action below.
    val focusManager = LocalFocusManager.current

    // Label is shown as a placeholder while the field is empty and unfocused
    val hintVisible = remember { mutableStateOf(false) }
    // Written on every recomposition, so the value follows the latest inputs: text "" and
    // unfocused shows the hint, but focusing an empty field hides it.
    hintVisible.value = params.text.isEmpty() && focused.not()

    val clearVisible = remember { mutableStateOf(false) }
    // For example, clearEnabled with text "abc" shows the icon while focused, and losing focus
    // hides it again.
    clearVisible.value = (params.clearEnabled && params.text.isNotEmpty() && focused)

    val labelL = QuameraTheme.typography.labelL
    val contentColor = if (params.enabled) QuameraTheme.colors.contentPrimary else QuameraTheme.colors.contentDisabled
    // merge keeps labelL's font settings and only replaces the colour.
    val style = labelL.merge(TextStyle(color = contentColor))

    // Only a caller who leaves KeyboardActions.Default gets Done to clear focus (force = true);
    // any custom actions replace this completely.
    val actions = if (params.keyboardActions == KeyboardActions.Default) {
            KeyboardActions(onDone = { focusManager.clearFocus(true) })
        } else {
            params.keyboardActions
        }

    val autofill = LocalAutofill.current
    val tree = LocalAutofillTree.current
    // Keyed on the autofillTypes list, so passing a different list builds and adds a new node. A
    // null list gives a null node, and the position and focus lambdas then do nothing for
    // autofill.
    val node = remember(autofillTypes) {
            autofillTypes?.let {
                AutofillNode(
                    autofillTypes = it,
                    onFill = {
                        params.onValueChange(it)
                    },
                ).also { tree += it }
            }
        }

    TextFieldRawLegacy(
        text = params.text,
        onTextChange = { text ->
            params.onErrorCleared()
            params.onValueChange(text)
        },
        enabled = params.enabled,
        textStyle = style,
        keyboardOptions = params.keyboardOptions,
        keyboardActions = actions,
        singleLine = params.singleLine,
        maxLines = params.maxLines,
        minLines = params.minLines,
        modifier = modifier
            .onGloballyPositioned { coordinates ->
                // Save the size of the composable into the node, to send it to autofill later
                node?.boundingBox = coordinates.boundsInWindow()
            }
            .onFocusChanged { focusState ->
                node?.let {
                    // Autofill is requested only while the field holds focus; if no Autofill is
                    // provided, both calls are skipped.
                    if (focusState.isFocused) {
                        autofill?.requestAutofillForNode(it)
                    } else {
                        autofill?.cancelAutofillForNode(it)
                    }
                }
            }
            .fillMaxWidth(),
        focused = focused,
        maxLength = params.maxLength,
        visualTransformation = params.visualTransformation,
        source = interactionSource,
        onErrorCleared = params.onErrorCleared,
        decorationBox = { innerTextField ->
            FormLayout(
                formLayoutParams = FormLayoutParams(
                    label = params.label,
                    focusedOrPrefilled = params.showLabel && (focused || params.text.isNotEmpty()),
                    state = if (params.enabled) FormLayoutParams.State.Enabled(focused) else FormLayoutParams.State.Disabled,
                    validationState = params.validationState,
                    size = params.size,
                    fitLayoutHeight = params.fitLayoutHeight,
                    hint = params.hint,
                    counter = if (params.maxLength == null) null else "${params.text.length}/${params.maxLength}"
                ),
                content = {
                    ProvideTextStyle(value = style) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            startContent?.invoke()
                            // The hint and the inner text field are drawn on top of each other in
                            // this weighted Box, both aligned to the start.
                            Box(
                                modifier = Modifier.weight(1f),
                                contentAlignment = Alignment.CenterStart,
                            ) {
                                AnimatedVisibility(visible = hintVisible.value) {
                                    Text(
                                        text = params.label,
                                        modifier = Modifier.fillMaxWidth(),
                                        style = QuameraTheme.typography.paragraphL,
                                        color = QuameraTheme.colors.contentSecondary,
                                        maxLines = 1,
                                        overflow = TextOverflow.Ellipsis,
                                    )
                                }
                                // With contentLinesVisible false the editable text is not drawn,
                                // but the hint can still appear.
                                if (contentLinesVisible) {
                                    innerTextField()
                                }
                            }
                            AnimatedVisibility(visible = clearVisible.value) {
                                Icon(
                                    imageVector = Icons.Filled.Clear,
                                    contentDescription = null,
                                    modifier = Modifier.clickable { params.onValueChange("") },
                                )
                            }
                            // Placed after the clear icon, so caller content stays at the far end
                            // of the row.
                            endContent?.invoke()
                        }
                    }
                }
            )
        },
    )
}
