/*
 * A deprecated text field that tracks its own focus and passes it to TextFieldBaseLegacy, followed
 * by previews covering error, focused, length-limited, multiline, large and font-scaled states.
 */
package net.quamera.common.ui.forms

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

@Deprecated("Please use (carefully) Compose - non-legacy - version instead")
@Composable
fun TextFieldBasicLegacy(
    params: TextFieldBaseParams,
    modifier: Modifier = Modifier,
    autofillTypes: List<AutofillType>? = null,
) {
    // remember keeps one source across recompositions, and the field reports focus interactions
    // into it.
    val interactionSource = remember { MutableInteractionSource() }
    // Reading the state's value here makes this composable recompose whenever focus is gained or
    // lost.
    val isFocused = interactionSource.collectIsFocusedAsState().value
    TextFieldBaseLegacy(
        params = params,
        focused = isFocused,
        modifier = modifier,
        interactionSource = interactionSource,
        autofillTypes = autofillTypes,
    )
}

@Preview
@Composable
private fun TextFieldBasicLegacyPreview(
    @PreviewParameter(TextFieldBasicProvider::class) params: TextFieldBaseParams,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        TextFieldBasicLegacy(params = params)
        // The same params with hasError forced to false sit below the first field, which keeps
        // whatever the provider set.
        TextFieldBasicLegacy(
            params = params.copy(
                hasError = false
            )
        )
        // This calls the base field directly with focused set to true, so the focused look
        // appears without any interaction.
        TextFieldBaseLegacy(
            params = params,
            focused = true,
        )
        // This variant sets maxLength to 100 to show the field with a length limit applied.
        TextFieldBasicLegacy(
            params = params.copy(
                maxLength = 100
            )
        )
    }
}

@Preview
@Composable
private fun TextFieldBasicLegacyCustomHeightPreview(
    @PreviewParameter(TextFieldBasicProvider::class) params: TextFieldBaseParams,
) {
    // The field is made multiline and given a fixed 300dp height through the modifier.
    TextFieldBasicLegacy(
        params = params.copy(
            isMultiline = true
        ),
        modifier = Modifier.height(300.dp)
    )
}

@Preview
@Composable
private fun TextFieldBasicLegacyLargeSizePreview(
    @PreviewParameter(TextFieldBasicProvider::class) params: TextFieldBaseParams,
) {
    TextFieldBasicLegacy(
        params = params.copy(
            size = FormLayoutParams.Size.Large
        )
    )
}

/**
 * A fontScale of 2f renders text at twice the normal font size to check that the field's layout
 * holds up.
 */
@Preview(fontScale = 2f)
@Composable
private fun TextFieldBasicLegacyFontScaledPreview(
    @PreviewParameter(TextFieldBasicProvider::class) params: TextFieldBaseParams,
) {
    TextFieldBasicLegacy(
        params = params
    )
}
