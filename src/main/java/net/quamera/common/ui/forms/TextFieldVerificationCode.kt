/*
 * Draws a verification code as one BasicTextField whose decoration shows params.length boxes, with
 * box i holding character i of value. Focus can be requested once on entry, and edits longer than
 * length are not forwarded. The validation state colors the borders and supplies the optional
 * message under the boxes.
 */
package net.quamera.common.ui.forms

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme

/**
 * A code entered into separate boxes, one character each.
 */
data class TextFieldVerificationCodeParams(
    val value: String,
    val length: Int = 6,
    val validationState: FormLayoutParams.ValidationState = FormLayoutParams.ValidationState.Normal(),
    val enabled: Boolean = true,
    val autoFocus: Boolean = true,
    val keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    val keyboardActions: KeyboardActions = KeyboardActions.Default,
    val onValueChange: (String) -> Unit,
)

/**
 * Typing past the code's length is ignored; the boxes turn red in the error state, which also
 * shows its message below.
 */
@Composable
fun TextFieldVerificationCode(params: TextFieldVerificationCodeParams, modifier: Modifier = Modifier) {
    val focusRequester = remember { FocusRequester() }
    /**
     * LaunchedEffect(Unit) runs once each time this branch enters composition, so switching
     * autoFocus from false to true later also requests focus at that point.
     */
    if (params.autoFocus) {
        LaunchedEffect(Unit) { focusRequester.requestFocus() }
    }
    /**
     * Only the Error variant counts; other states keep normal borders, though their bottomMessage
     * still shows below in the secondary color.
     */
    val isError = params.validationState is FormLayoutParams.ValidationState.Error
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The length check covers the whole new text, so pasting "1234567" into a 6-box field is
        // dropped entirely rather than cut to six characters. No check on the kind of character is
        // made here.
        BasicTextField(
            value = params.value,
            onValueChange = { if (it.length <= params.length) params.onValueChange(it) },
            modifier = Modifier.testTag("text_field_verification_code").focusRequester(focusRequester),
            enabled = params.enabled,
            keyboardOptions = params.keyboardOptions,
            keyboardActions = params.keyboardActions,
            singleLine = true,
            decorationBox = {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The box count comes from params.length, not from value, so empty boxes are
                    // drawn for missing characters.
                    repeat(params.length) { index ->
                        val shape = RoundedCornerShape(8.dp)
                        Box(
                            modifier = Modifier
                                .size(44.dp, 52.dp)
                                .background(QuameraTheme.colors.backgroundPrimary, shape)
                                .border(
                                    width = 1.dp,
                                    color = when {
                                        // Error colors every box. Otherwise only the box at index
                                        // value.length, the next one to fill, is black: with value
                                        // "12" that is box 2, and with all six filled there is no
                                        // box at index 6, so none is highlighted.
                                        isError -> QuameraTheme.colors.borderNegative
                                        index == params.value.length -> QuameraTheme.colors.borderBlack
                                        else -> QuameraTheme.colors.borderPrimary
                                    },
                                    shape = shape,
                                ),
                            contentAlignment = Alignment.Center,
                        ) {
                            // getOrNull gives empty text for boxes past the end of value.
                            Text(
                                text = params.value.getOrNull(index)?.toString().orEmpty(),
                                color = QuameraTheme.colors.contentPrimary,
                                style = QuameraTheme.typography.headingS,
                            )
                        }
                    }
                }
            },
        )
        // A null message draws nothing, leaving the column with only the boxes.
        params.validationState.bottomMessage?.let {
            Text(
                text = it,
                color = if (isError) QuameraTheme.colors.contentNegative else QuameraTheme.colors.contentSecondary,
                style = QuameraTheme.typography.paragraphS,
            )
        }
    }
}
