/*
 * Feeds Compose previews five variants of a decimal field, each copied from one base value: empty,
 * filled, switched to an integer mode with a percent symbol, with a label-and-value end element,
 * and integer mode with text.
 */
package net.quamera.common.ui.forms

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import java.text.DecimalFormat

internal class TextFieldDecimalPreviewProvider : PreviewParameterProvider<TextFieldDecimalParams> {
    /**
     * DecimalFormat() takes the default locale's pattern, so separators in the preview follow that
     * locale.
     */
    private val baseParams = TextFieldDecimalParams(
        text = "",
        mode = TextFieldDecimalParams.Mode.Decimal(
            decimalFormat = DecimalFormat(),
            symbol = "$",
        ),
        label = "Label",
        onValueChange = {},
    )
    override val values = sequenceOf(
        baseParams,
        baseParams.copy(text = "123123.12"),
        baseParams.copy(mode = TextFieldDecimalParams.Mode.Integer(symbol = "%")),
        baseParams.copy(
            endElement = TextFieldExtendedParams.EndElement.TextExtended(
                label = "REMAINING", value = "$29.99"
            )
        ),
        baseParams.copy(
            text = "10",
            mode = TextFieldDecimalParams.Mode.Integer(symbol = "%"),
        ),
    )
}
