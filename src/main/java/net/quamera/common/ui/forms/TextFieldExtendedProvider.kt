/*
 * Supplies six preview samples, each copied from one base field that shows "Filled text": one with
 * no side content, then one for each start and end element variant, with only that element set.
 */
package net.quamera.common.ui.forms

import net.quamera.common.ui.R
import androidx.compose.ui.tooling.preview.PreviewParameterProvider


class TextFieldExtendedProvider : PreviewParameterProvider<TextFieldExtendedParams> {
    private val basicParams = TextFieldExtendedParams(
        baseParams = TextFieldBaseParams(
            value = "Filled text",
            label = "Label",
            onValueChange = {},
        ),
    )
    /**
     * Order: plain, start text, start icon, end text, end label and value, end icon with text.
     */
    override val values = sequenceOf(
        basicParams,
        basicParams.copy(
            startElement = TextFieldExtendedParams.StartElement.Text("Text"),
        ),
        basicParams.copy(
            startElement = TextFieldExtendedParams.StartElement.Icon(R.drawable.control_help_circle),
        ),
        basicParams.copy(
            endElement = TextFieldExtendedParams.EndElement.Text("Text"),
        ),
        basicParams.copy(
            endElement = TextFieldExtendedParams.EndElement.TextExtended(
                label = "Label",
                value = "Value"
            )
        ),
        basicParams.copy(
            endElement = TextFieldExtendedParams.EndElement.IconAndText(
                text = "Text",
                icon = R.drawable.control_help_circle,
            ),
        ),
    )
}
