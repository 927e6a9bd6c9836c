/*
 * Draws a text field by handing the input to TextFieldRaw and wrapping it, through the decoration
 * box, in a FormLayout that carries the label, validation state, hint and an optional length
 * counter. Focus is not read here: the caller passes isFocused, and the placeholder, the clear
 * icon and the layout state are all derived from it. Inside the layout, a row holds an optional
 * leading icon with a divider, then a box that stacks a fading placeholder over the input and an
 * optional clear icon, then an optional trailing icon. Every typed edit passes through a wrapper
 * that clears the error before the new text is reported.
 */
package net.quamera.common.ui.forms

import net.quamera.common.ui.R
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp


import net.quamera.common.ui.theme.QuameraTheme

import androidx.compose.ui.res.painterResource

/**
 * isFocused must match the focus of the field tied to interactionSource, because the placeholder,
 * clear icon, floating label and FormLayout state are all computed from it.
 */
@Composable
fun TextFieldBase(
    params: TextFieldBaseParams,
    isFocused: Boolean,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    hasBorder: Boolean = true,
    contentTypes: List<ContentType>? = null,
) {
    val focusManager = LocalFocusManager.current
    // Recomputed on every composition from the current text and focus, so the placeholder shows
    // only for an empty, unfocused field. For example, value "" unfocused shows it, while value
    // "a", or any focused field, hides it.
    val showLabel = remember { mutableStateOf(false) }
    showLabel.value = params.value.isEmpty() && !isFocused

    val showClearIcon = remember { mutableStateOf(false) }
    // The clear icon needs all three conditions: clearEnabled, some text and focus. With
    // clearEnabled and "abc" it appears on focus and fades out when focus leaves.
    showClearIcon.value = params.clearEnabled && params.value.isNotEmpty() && isFocused

    // Input text uses labelL, recolored to the disabled content color when params.enabled is
    // false.
    val paragraphL = QuameraTheme.typography.labelL.merge(
        TextStyle(
            color = if (params.enabled) QuameraTheme.colors.contentPrimary
            else QuameraTheme.colors.contentDisabled,
        )
    )

    // Only the default actions are replaced. With them, Done force-clears focus, so an empty field
    // shows its placeholder again. Any other actions from the params are used as given, and the
    // replacement is remembered per focus manager.
    val keyboardActions = if (params.keyboardActions == KeyboardActions.Default) {
        remember(focusManager) {
            KeyboardActions(onDone = { focusManager.clearFocus(force = true) })
        }
    } else {
        params.keyboardActions
    }

    val finalModifier = modifier.fillMaxWidth()

    // Each typed edit calls onErrorCleared first and onValueChange second. The lambda is rebuilt
    // only when params changes by data-class equality.
    val wrappedOnValueChange = remember(params) {
        { text: String ->
            params.onErrorCleared()
            params.onValueChange(text)
        }
    }
    // The input is drawn by innerTextField inside decorationBox, so the FormLayout, icons and
    // placeholder all surround it.
    TextFieldRaw(
        value = params.value,
        enabled = params.enabled,
        singleLine = params.singleLine,
        maxLines = params.maxLines,
        minLines = params.minLines,
        modifier = finalModifier,
        maxLength = params.maxLength,
        visualTransformation = params.visualTransformation,
        keyboardOptions = params.keyboardOptions,
        keyboardActions = keyboardActions,
        interactionSource = interactionSource,
        onValueChange = wrappedOnValueChange,
        textStyle = paragraphL,
        // A null from the params formatter keeps the typed text.
        formatTextBeforeChange = params.formatTextBeforeChange?.let { format -> { text: String -> format(text) ?: text } },
        focused = isFocused,
        decorationBox = { innerTextField ->
            FormLayout(
                modifier = Modifier.testTag("text_field_base_form_layout"),
                params = FormLayoutParams(
                    label = if (params.isMandatory) "${params.label} *" else params.label,
                    showLabel = params.showLabel && (isFocused || params.value.isNotEmpty()),
                    state = if (params.enabled) {
                        // The floating label above is the counterpart of the placeholder: with
                        // params.showLabel set, it appears once the field is focused or holds
                        // text. An enabled field passes its focus to the layout, while a disabled
                        // one passes no focus state.
                        FormLayoutParams.State.Enabled(
                            isFocused = isFocused
                        )
                    } else {
                        FormLayoutParams.State.Disabled
                    },
                    validationState = params.validationState,
                    size = params.size,
                    fitLayoutHeight = params.fitLayoutHeight,
                    hint = params.hint,
                    extraBottomMessage = if (params.maxLength != null && params.maxLengthHintVisible) {
                        "${params.value.length}/${params.maxLength}"
                    } else {
                        // The counter appears only with both a maxLength and maxLengthHintVisible.
                        // For example, value "1234" with maxLength 16 gives "4/16".
                        null
                    },
                ),
                content = {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .then(
                                if (params.fitLayoutHeight) {
                                    // With fitLayoutHeight the row stretches to the layout's
                                    // height; otherwise it keeps its content height.
                                    Modifier.fillMaxHeight()
                                } else {
                                    Modifier
                                }
                            )
                            .padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // A leading icon is followed by a 1 dp wide, 24 dp high divider when
                        // hasBorder is set, then a 12 dp gap before the text.
                        if (leadingIcon != null) {
                            leadingIcon()
                            if (hasBorder) {
                                Box(
                                    modifier = Modifier
                                        .height(24.dp)
                                        .padding(start = 12.dp)
                                        .width(1.dp)
                                        .background(QuameraTheme.colors.borderPrimary)
                                )
                            }
                            Spacer(modifier = Modifier.width(12.dp))
                        }
                        // The label is drawn over the input while the field is empty and unfocused
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .then(
                                    if (params.fitLayoutHeight) {
                                        Modifier.fillMaxHeight()
                                    } else {
                                        Modifier
                                    }
                                ),
                            contentAlignment = Alignment.TopCenter,
                            propagateMinConstraints = true,
                        ) {
                            // Package-qualified, so the call resolves to the top-level
                            // AnimatedVisibility and not to a scope-receiver overload.
                            androidx.compose.animation.AnimatedVisibility(
                                visible = showLabel.value,
                                enter = fadeIn(),
                                exit = fadeOut(),
                            ) {
                                // The placeholder repeats the label, including the " *" for
                                // mandatory fields, cut to one line with an ellipsis.
                                Text(
                                    text = if (params.isMandatory) "${params.label} *" else params.label,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .testTag("text_field_base_label"),
                                    color = QuameraTheme.colors.contentSecondary,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = QuameraTheme.typography.paragraphL,
                                )
                            }
                            // The input takes all the width left beside the clear icon, because
                            // only its box carries weight.
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top,
                            ) {
                                Box(
                                    modifier = Modifier
                                        .weight(1f),
                                ) {
                                    innerTextField()
                                }
                                AnimatedVisibility(
                                    visible = showClearIcon.value,
                                    enter = fadeIn(),
                                    exit = fadeOut(),
                                ) {
                                    // Tapping the icon reports "" through params.onValueChange
                                    // directly, without the onErrorCleared step that typed edits
                                    // go through.
                                    Icon(
                                        painter = painterResource(R.drawable.control_close_small),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .padding(start = 12.dp)
                                            .size(24.dp)
                                            .clickable(
                                                onClick = remember(params) { { params.onValueChange("") } }
                                            ),
                                        tint = QuameraTheme.colors.contentPrimary,
                                    )
                                }
                            }
                        }
                        // The trailing side mirrors the leading one: a 12 dp gap, an optional
                        // divider with 6 dp end padding, then the icon.
                        if (trailingIcon != null) {
                            Spacer(modifier = Modifier.width(12.dp))
                            if (hasBorder) {
                                Box(
                                    modifier = Modifier
                                        .height(24.dp)
                                        .padding(end = 6.dp)
                                        .width(1.dp)
                                        .background(QuameraTheme.colors.borderPrimary)
                                )
                            }
                            trailingIcon()
                        }
                    }
                },
            )
        },
    )
}
