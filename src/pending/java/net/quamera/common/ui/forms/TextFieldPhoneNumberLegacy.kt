/*
 * Renders a legacy phone-number field on top of TextFieldBaseLegacy, adding a clickable
 * country-code prefix with a chevron as leading content. Edits that are not all digits are dropped
 * before they reach the caller. Focus is read from an interaction source shared with the base
 * field, and the prefix and icon colors follow the enabled flag. A preview shows the default and
 * large sizes side by side.
 */
package net.quamera.common.ui.forms

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import net.quamera.common.ui.R
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.CustomFontScalePreviews
import net.quamera.common.ui.utils.toDp

@Deprecated("Please use (carefully) Compose - non-legacy - version instead")
@Composable
fun TextFieldPhoneNumberLegacy(params: TextFieldPhoneNumberParams, modifier: Modifier = Modifier) {
    // matches() needs the whole string to be digits, so "123" passes and "12a" is rejected,
    // leaving the caller's value unchanged. The empty string also matches, so clearing the field
    // is still forwarded.
    val numberRegex = remember { Regex("[0-9]*") }
    // The same source is passed to the base field below, so focusState reflects that field's
    // focus.
    val source = remember { MutableInteractionSource() }
    val focusState = source.collectIsFocusedAsState()
    // Both the prefix text and the chevron use this color.
    val contentColor = if (params.baseParams.enabled) {
        QuameraTheme.colors.contentPrimary
    } else {
        QuameraTheme.colors.contentDisabled
    }

    // copy() keeps every other base parameter and swaps in only the filtering onValueChange.
    TextFieldBaseLegacy(
        params = params.baseParams.copy(
            // Only digit-only input is forwarded
            onValueChange = {
                if (it.matches(numberRegex)) {
                    params.baseParams.onValueChange(it)
                }
            },
        ),
        focused = focusState.value,
        modifier = modifier,
        interactionSource = source,
        leadingContent = {
            Row(
                modifier = Modifier.clickable(onClick = { params.onCountryCodeClicked() }),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 32.dp minimum width stops short prefixes from shrinking the clickable area.
                Text(
                    text = params.prefix,
                    modifier = Modifier.widthIn(min = 32.dp),
                    color = contentColor,
                    style = QuameraTheme.typography.labelL
                )
                // The size is given in sp and converted to dp so the icon scales with font size
                // like the prefix. It has no content description because the row's text already
                // carries the meaning.
                Icon(
                    painter = painterResource(id = R.drawable.control_chevron_down_small),
                    contentDescription = null,
                    modifier = Modifier.size(24.sp.toDp()),
                    tint = contentColor
                )
            }

        },
        autofillTypes = params.autofillTypes
    )
}

@CustomFontScalePreviews
@Composable
private fun TextFieldPhoneNumberLegacyPreview() {
    val baseParams = TextFieldBaseParams(
        value = "123456789",
        label = "Phone Number",
        onValueChange = {},
    )
    val params = TextFieldPhoneNumberParams(
        prefix = "+48",
        onCountryCodeClicked = {},
        baseParams = baseParams
    )

    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        TextFieldPhoneNumberLegacy(params)
        // Only the size is overridden here, so both previews otherwise share the same value, label
        // and prefix.
        TextFieldPhoneNumberLegacy(
            params.copy(baseParams = params.baseParams.copy(size = FormLayoutParams.Size.Large))
        )
    }
}
