/*
 * Maps card-number params onto TextFieldBase. The field accepts only digits up to
 * CARD_NUMBER_LENGTH, shows a numeric password keyboard and displays the number through the
 * card-number visual transformation. headerText, when present, replaces label as the field's
 * label. ReadOnly mode disables the field and may add a leading icon; Editable keeps it enabled
 * with no icon.
 */
package net.quamera.common.ui.forms

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.foundation.text.KeyboardOptions
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.VisualTransformations

/**
 * A card number field showing the digits in groups of four, under headerText (else label) with an
 * optional hint icon by it; ReadOnly shows a number that cannot be edited, after its card or bank
 * icon.
 */
data class TextFieldCardNumberParams(
    val value: String,
    val label: String = "",
    val headerText: String? = null,
    val hint: ClickableItem = ClickableItem.Hide,
    val mode: Mode = Mode.Editable,
    val validationState: FormLayoutParams.ValidationState = FormLayoutParams.ValidationState.Normal(),
    val onValueChange: (String) -> Unit = {},
) {
    // Editable is a data object, so the equality check below singles it out, and every ReadOnly
    // value disables the field.
    sealed class Mode {
        data object Editable : Mode()
        data class ReadOnly(@DrawableRes val iconRes: Int? = null) : Mode()
    }
}

/**
 * Both the input limit and the counter denominator when the counter is shown.
 */
private const val CARD_NUMBER_LENGTH = 16

@Composable
fun TextFieldCardNumber(params: TextFieldCardNumberParams, modifier: Modifier = Modifier) {
    val interactionSource = remember { MutableInteractionSource() }
    // The typed text is reduced to digits before it is reported. For example, pasting "1234 5678"
    // reports "12345678".
    TextFieldBase(
        params = TextFieldBaseParams(
            value = params.value,
            label = params.headerText ?: params.label,
            enabled = params.mode == TextFieldCardNumberParams.Mode.Editable,
            hint = params.hint,
            validationState = params.validationState,
            maxLength = CARD_NUMBER_LENGTH,
            visualTransformation = VisualTransformations.cardNumber,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            formatTextBeforeChange = { text -> text.filter(Char::isDigit) },
            onValueChange = params.onValueChange,
        ),
        isFocused = interactionSource.collectIsFocusedAsState().value,
        modifier = modifier,
        interactionSource = interactionSource,
        leadingIcon = (params.mode as? TextFieldCardNumberParams.Mode.ReadOnly)?.iconRes?.let { iconRes ->
            { Image(painter = painterResource(iconRes), contentDescription = null) }
        },
    )
}
