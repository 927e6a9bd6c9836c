/*
 * Feeds FormLayoutPreview one FormLayoutParams per sequence entry. Each entry is a copy of a base
 * labelled Label, with one change: the state, the validation kind and message, the hint, or an
 * added extra bottom message.
 */
package net.quamera.common.ui.forms

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.common.ui.utils.ClickableItem

class FormLayoutProvider: PreviewParameterProvider<FormLayoutParams> {

    private val basicParams = FormLayoutParams(label = "Label")

    /**
     * Includes a message long enough to wrap, a message containing inline markup, and a 0/50 extra
     * message next to a bottom message.
     */
    override val values = sequenceOf(
        basicParams.copy(state = FormLayoutParams.State.Disabled),
        basicParams,
        basicParams.copy(state = FormLayoutParams.State.Enabled(isFocused = true)),
        basicParams.copy(state = FormLayoutParams.State.Disabled),
        basicParams.copy(validationState = FormLayoutParams.ValidationState.Normal(bottomMessage = "Bottom message")),
        basicParams.copy(validationState = FormLayoutParams.ValidationState.Error(bottomMessage = "Error message")),
        basicParams.copy(validationState = FormLayoutParams.ValidationState.Error(bottomMessage = "Extremely Long Bottom Message, Extremely Long Bottom Message, Extremely Long Bottom Message")),
        basicParams.copy(validationState = FormLayoutParams.ValidationState.Warning(bottomMessage = "Warning message")),
        basicParams.copy(validationState = FormLayoutParams.ValidationState.Normal(bottomMessage = "Bottom message <u><a href=\"clickable:tag\">click here</a></u>")),
        basicParams.copy(hint = ClickableItem.Show {}),
        basicParams.copy(validationState = FormLayoutParams.ValidationState.Normal(bottomMessage = "Bottom message"), extraBottomMessage = "0/50"),
    )
}
