/*
 * Supplies a fixed sequence of DropdownParams to Compose previews through
 * PreviewParameterProvider. Each entry is a copy of one base value, which has the label Year,
 * empty text and a no-op click, with only the fields that variant needs changed.
 */
package net.quamera.common.ui.forms

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.common.ui.utils.ClickableItem

internal class DropdownProvider : PreviewParameterProvider<DropdownParams> {

    private val basicParams = DropdownParams(
        text = "",
        label = "Year",
        onClick = {},
    )

    /**
     * Covers empty and filled text, a supporting message, error messages with and without text, a
     * shown hint, the disabled state, and two long texts for checking how overflowing text is laid
     * out.
     */
    override val values = sequenceOf(
        basicParams.copy(
            validationState = FormLayoutParams.ValidationState.Normal(
                bottomMessage = "Supporting text",
            ),
        ),
        basicParams.copy(
            hint = ClickableItem.Show {}
        ),
        basicParams.copy(
            text = "2022",
        ),
        basicParams.copy(
            validationState = FormLayoutParams.ValidationState.Error(
                bottomMessage = "Error Text",
            ),
        ),
        basicParams.copy(
            text = "2022",
            validationState = FormLayoutParams.ValidationState.Error(
                bottomMessage = "Error Text",
            ),
        ),
        basicParams.copy(
            text = "2022",
            enabled = false,
        ),
        basicParams.copy(
            text = "Long text, long text, long text, long text",
        ),
        basicParams.copy(
            text = "Super long text, super long text, Super long text, super long text",
        ),
    )
}
