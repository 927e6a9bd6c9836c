package net.quamera.common.ui.forms

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.foundation.text.KeyboardOptions
import net.quamera.common.ui.utils.VisualTransformations

/**
 * A card number field showing the digits in groups of four; ReadOnly shows a number that cannot be
 * edited.
 */
data class TextFieldCardNumberParams(
    val value: String,
    val label: String = "",
    val hint: String? = null,
    val mode: Mode = Mode.Editable,
    val validationState: FormLayoutParams.ValidationState = FormLayoutParams.ValidationState.Normal(),
    val onValueChange: (String) -> Unit = {},
) {
    enum class Mode { Editable, ReadOnly }
}

private const val CARD_NUMBER_LENGTH = 16

@Composable
fun TextFieldCardNumber(params: TextFieldCardNumberParams, modifier: Modifier = Modifier) {
    val interactionSource = remember { MutableInteractionSource() }
    TextFieldBase(
        params = TextFieldBaseParams(
            value = params.value,
            label = params.label.ifEmpty { params.hint.orEmpty() },
            enabled = params.mode == TextFieldCardNumberParams.Mode.Editable,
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
    )
}
