/*
 * Offers the plain text field: TextFieldBasic keeps its own interaction source, derives focus from
 * it and calls TextFieldBase with no icons. The previews cover the default, disabled,
 * forced-focus, error, max-length, multi-line fixed-height and large-size cases.
 */
package net.quamera.common.ui.forms

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

/**
 * Focus is collected from the same interactionSource that is handed to the input, so isFocused
 * follows the real focus and recomposes when it changes.
 */
@Composable
fun TextFieldBasic(
    params: TextFieldBaseParams,
    modifier: Modifier = Modifier,
    autofillTypes: List<ContentType>? = null,
) {
    val interactionSource = remember { MutableInteractionSource() }
    TextFieldBase(
        params = params,
        isFocused = interactionSource.collectIsFocusedAsState().value,
        modifier = modifier,
        interactionSource = interactionSource,
        contentTypes = autofillTypes
    )
}

@Preview
@Composable
private fun TextFieldBasicPreview(
    @PreviewParameter(TextFieldBasicProvider::class)
    params: TextFieldBaseParams,
) {
    // TextFieldBasic cannot force focus, so the focused and error previews call TextFieldBase with
    // isFocused = true.
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Default
        TextFieldBasic(
            params = params
        )

        // Enabled: false
        TextFieldBasic(
            params = params.copy(enabled = false)
        )

        // Focused: true
        TextFieldBase(
            params = params,
            isFocused = true,
        )

        // Shows the error validation state while focused.
        TextFieldBase(
            params = params.copy(validationState = FormLayoutParams.ValidationState.forError("Error")),
            isFocused = true,
        )

        // Max length
        TextFieldBasic(
            params = params.copy(
                maxLength = 100,
            )
        )
    }
}

@Preview
@Composable
private fun TextFieldBasicCustomHeightPreview(
    @PreviewParameter(TextFieldBasicProvider::class)
    params: TextFieldBaseParams,
) {
    // singleLine is turned off so the input can use the fixed 300 dp height.
    TextFieldBasic(
        params = params.copy(singleLine = false),
        modifier = Modifier.height(300.dp),
    )
}

@Preview
@Composable
private fun TextFieldBasicLargeSizePreview(
    @PreviewParameter(TextFieldBasicProvider::class)
    params: TextFieldBaseParams,
) {
    TextFieldBasic(
        params = params.copy(size = FormLayoutParams.Size.Large),
    )
}

@Preview
@Composable
private fun TextFieldBasicFontScaledPreview(
    @PreviewParameter(TextFieldBasicProvider::class)
    params: TextFieldBaseParams,
) {
    TextFieldBasic(
        params = params,
    )
}
