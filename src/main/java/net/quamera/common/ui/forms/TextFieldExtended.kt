/*
 * Renders a TextFieldBase with optional content at each side, turning the sealed start and end
 * elements of TextFieldExtendedParams into leading and trailing composables. One remembered
 * interaction source is handed to TextFieldBase and also read here. The focus state passed down
 * and the one reported through onFocusChanged therefore come from the same field. Side content
 * uses the primary and secondary theme colors, and both are replaced by the disabled color when
 * the base params are disabled.
 */
package net.quamera.common.ui.forms

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import net.quamera.common.ui.utils.SdsPreview

/**
 * @param params Extended field params. Contains standard params set and start/end content params.
 * @see TextFieldExtendedParams
 */
@Composable
fun TextFieldExtended(
    params: TextFieldExtendedParams,
    modifier: Modifier = Modifier,
    contentTypes: List<ContentType>? = null,
    onFocusChanged: ((Boolean) -> Unit)? = null,
) {
    // remember keeps the same source across recompositions; a new source each time would lose the
    // focus state being collected.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    val isFocused by interactionSource.collectIsFocusedAsState()

    // Keyed on isFocused, the effect runs on the first composition and again on each change, so
    // the callback also receives false when the field first appears unfocused.
    LaunchedEffect(isFocused) {
        onFocusChanged?.invoke(isFocused)
    }

    // Composed colors based on the field state
    val contentPrimary = if (params.baseParams.enabled) {
        QuameraTheme.colors.contentPrimary
    } else {
        QuameraTheme.colors.contentDisabled
    }
    // Secondary tints every icon, the end Text element and the TextExtended label; primary colors
    // the start text and the other end texts.
    val contentSecondary = if (params.baseParams.enabled) {
        QuameraTheme.colors.contentSecondary
    } else {
        QuameraTheme.colors.contentDisabled
    }

    // Generating start element's composable lambda, if declared in params
    val startContent: @Composable (() -> Unit)? = when (val startElement = params.startElement) {
        is TextFieldExtendedParams.StartElement.Text -> (@Composable {
            // Reached only for StartElement.Text; a null startElement falls to the else branch,
            // and no leading content is passed.
            Text(
                modifier = Modifier.testTag("text_field_extended_start_element_text"),
                text = startElement.text,
                color = contentPrimary,
                style = QuameraTheme.typography.labelL,
            )
        })

        is TextFieldExtendedParams.StartElement.Icon -> (@Composable {
            Icon(
                modifier = Modifier
                    .size(24.dp)
                    .testTag("text_field_extended_start_element_icon"),
                painter = painterResource(startElement.icon),
                contentDescription = "",
                tint = contentSecondary,
            )
        })

        else -> null
    }

    // Generating end element's composable lambda, if declared in params
    val endContent: @Composable (() -> Unit)? = when (val endElement = params.endElement) {
        is TextFieldExtendedParams.EndElement.Text -> (@Composable {
            // Each end variant tags its main text text_field_extended_end_element_text, so UI
            // tests find it by one tag whatever the variant.
            Text(
                modifier = Modifier.testTag("text_field_extended_end_element_text"),
                text = endElement.text,
                color = contentSecondary,
                style = QuameraTheme.typography.labelL,
            )
        })

        is TextFieldExtendedParams.EndElement.TextExtended -> (@Composable {
            // Stacks the label above the value, both start-aligned, in smaller type styles than
            // the other variants.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    modifier = Modifier.testTag("text_field_extended_end_element_label"),
                    text = endElement.label,
                    color = contentSecondary,
                    style = QuameraTheme.typography.paragraphXS,
                )
                Text(
                    modifier = Modifier.testTag("text_field_extended_end_element_text"),
                    text = endElement.value,
                    color = contentPrimary,
                    style = QuameraTheme.typography.labelXS,
                )
            }
        })

        is TextFieldExtendedParams.EndElement.IconAndText -> (@Composable {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Icon(
                    modifier = Modifier
                        .size(24.dp)
                        .testTag("text_field_extended_end_element_icon"),
                    painter = painterResource(endElement.icon),
                    contentDescription = "",
                    tint = contentSecondary,
                )
                // Sits 6dp to the right of the 24dp icon.
                Text(
                    modifier = Modifier
                        .padding(start = 6.dp)
                        .testTag("text_field_extended_end_element_text"),
                    text = endElement.text,
                    color = contentPrimary,
                    style = QuameraTheme.typography.labelL,
                )
            }
        })

        else -> null
    }

    // The same interactionSource and the isFocused read from it go down together, so
    // TextFieldBase's focus styling matches what onFocusChanged reports.
    TextFieldBase(
        params = params.baseParams,
        modifier = modifier,
        interactionSource = interactionSource,
        isFocused = isFocused,
        leadingIcon = startContent,
        trailingIcon = endContent,
        contentTypes = contentTypes,
    )
}

/**
 * Draws one preview per sample from TextFieldExtendedProvider.
 */
@Composable
@SdsPreview
private fun TextFieldExtendedPreview(
    @PreviewParameter(TextFieldExtendedProvider::class)
    params: TextFieldExtendedParams
) {
    TextFieldExtended(params)
}
