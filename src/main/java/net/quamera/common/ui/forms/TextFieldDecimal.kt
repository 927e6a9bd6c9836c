/*
 * Builds a numeric field from TextFieldDecimalParams and draws it through TextFieldExtended, with
 * the mode's symbol as the start text. Each edit goes through mode.formatNumberAfterValueChange,
 * and a null result drops that edit. When focus leaves, mode.formatNumberAfterDefocusing is
 * applied to the current text and the result is reported. Decimal mode displays through a
 * DecimalVisualTransformation built from its DecimalFormat, while Integer mode shows the text as
 * is.
 */
package net.quamera.common.ui.forms

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.PreviewParameter

/**
 * TextField that allows for only numeric inputs. Also adds the mode's symbol to the
 * start of the field.
 * @param params Parameters for the text field.
 */
@Composable
fun TextFieldDecimal(
    params: TextFieldDecimalParams,
    modifier: Modifier = Modifier,
) {
    // Recomputed only when the mode changes. The mode's own DecimalFormat is modified in place, so
    // other holders of that object see the new minimum digits.
    val visualTransformation: VisualTransformation = remember(params.mode) {
        (params.mode as? TextFieldDecimalParams.Mode.Decimal)?.decimalFormat?.let { decimalFormat ->
            decimalFormat.minimumFractionDigits = 0
            decimalFormat.minimumIntegerDigits = 0
            decimalFormat.applyLocalizedPattern(decimalFormat.toLocalizedPattern())
            DecimalVisualTransformation(decimalFormat)
        } ?: run {
            // Integer mode, or any case without a decimal format, shows the raw text.
            VisualTransformation.None
        }
    }

    // The keyboard type is Decimal for Decimal mode and NumberPassword for Integer mode, and only
    // imeAction is taken from the caller's keyboardOptions. When formatNumberAfterValueChange
    // returns null for an edit, onValueChange is not called and the text stays as it was.
    val params1 = TextFieldBaseParams(
        value = params.text,
        label = params.label,
        isMandatory = params.isMandatory,
        enabled = params.enabled,
        validationState = params.validationState,
        size = params.size,
        fitLayoutHeight = params.fitLayoutHeight,
        keyboardOptions = KeyboardOptions(
            keyboardType = when (params.mode) {
                is TextFieldDecimalParams.Mode.Decimal -> KeyboardType.Decimal
                is TextFieldDecimalParams.Mode.Integer -> KeyboardType.NumberPassword
            },
            imeAction = params.keyboardOptions.imeAction,
        ),
        keyboardActions = params.keyboardActions,
        visualTransformation = visualTransformation,
        onValueChange = remember(params) {
            { value ->
                params.mode.formatNumberAfterValueChange(value)?.let { formattedValue ->
                    params.onValueChange(formattedValue)
                }
            }
        },
        onErrorCleared = remember(params) {
            {
                // TextFieldBase calls this before every typed edit.
                params.onErrorCleared()
            }
        },
        hint = params.hint,
    )

    // TextFieldExtended receives the mode's symbol as start text and the caller's endElement as
    // given.
    TextFieldExtended(
        params = TextFieldExtendedParams(
            baseParams = params1,
            startElement = TextFieldExtendedParams.StartElement.Text((params.mode.symbol)),
            endElement = params.endElement,
        ),
        modifier = modifier,
        onFocusChanged = remember(params) {
            { hasFocus ->
                if (!hasFocus) {
                    // Formats params.text as of the last composition, when focus is lost.
                    val formattedValue =
                        params.mode.formatNumberAfterDefocusing(params.text)
                    // Reported on every focus loss, even when formatting leaves the text
                    // unchanged.
                    params.onValueChange(formattedValue)
                }
            }
        },
    )
}

@Composable
private fun DecimalTextFieldPreviewDecimal(
    @PreviewParameter(TextFieldDecimalPreviewProvider::class) params: TextFieldDecimalParams,
) {
    TextFieldDecimal(params = params)
}
