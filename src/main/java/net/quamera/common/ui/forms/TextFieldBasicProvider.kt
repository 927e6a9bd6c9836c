/*
 * Supplies two previews: an empty value under the label "Label", which shows the placeholder, and
 * the same field filled with "Filled text".
 */
package net.quamera.common.ui.forms

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class TextFieldBasicProvider : PreviewParameterProvider<TextFieldBaseParams> {
    private val basicParams = TextFieldBaseParams(
        value = "",
        label = "Label",
        onValueChange = {},
    )

    override val values: Sequence<TextFieldBaseParams> = sequenceOf(
        basicParams,
        basicParams.copy(
            value = "Filled text",
        )
    )
}
