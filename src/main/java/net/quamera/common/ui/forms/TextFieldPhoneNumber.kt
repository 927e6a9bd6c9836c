/*
 * Builds a phone field on TextFieldBase. The caller's onValueChange is wrapped in a digit filter,
 * and the leading slot holds the country prefix and a chevron in one clickable row. The prefix and
 * chevron share one color, which is dimmed when the base params are disabled.
 */
package net.quamera.common.ui.forms

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.quamera.common.ui.R
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.toDp

/**
 * A phone number field with the country prefix at its start; a tap on the prefix goes to
 * onCountryCodeClicked.
 */
data class TextFieldPhoneNumberParams(
    val prefix: String,
    val onCountryCodeClicked: () -> Unit,
    val baseParams: TextFieldBaseParams,
    val autofillTypes: List<ContentType>? = null,
)

/**
 * matches tests the whole text, so "12a" fails even though it starts with digits, and only ASCII
 * 0-9 count; "+44" and "12 34" are rejected too.
 */
private val numberRegex = Regex("[0-9]*")

/**
 * Only digits reach onValueChange; an edit with any other character is dropped, while an empty
 * text passes so the field can be cleared.
 */
@Composable
fun TextFieldPhoneNumber(params: TextFieldPhoneNumberParams, modifier: Modifier = Modifier) {
    /**
     * Remembered so the same source feeds TextFieldBase and the isFocused read.
     */
    val interactionSource = remember { MutableInteractionSource() }
    val contentColor = if (params.baseParams.enabled) QuameraTheme.colors.contentPrimary else QuameraTheme.colors.contentDisabled
    /**
     * Everything else in baseParams passes through unchanged; only onValueChange is replaced, and
     * a rejected edit reaches no callback at all.
     */
    TextFieldBase(
        params = params.baseParams.copy(
            onValueChange = { if (it.matches(numberRegex)) params.baseParams.onValueChange(it) },
        ),
        isFocused = interactionSource.collectIsFocusedAsState().value,
        modifier = modifier,
        interactionSource = interactionSource,
        leadingIcon = {
            Row(
                modifier = Modifier.clickable(onClick = params.onCountryCodeClicked),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // widthIn keeps the prefix at least 32dp wide, so a short code such as "+1" still
                // takes that much room.
                Text(text = params.prefix, modifier = Modifier.widthIn(min = 32.dp), color = contentColor, style = QuameraTheme.typography.labelL)
                Icon(
                    painter = painterResource(id = R.drawable.control_chevron_down_small),
                    contentDescription = null,
                    modifier = Modifier.size(24.sp.toDp()),
                    tint = contentColor,
                )
            }
        },
        contentTypes = params.autofillTypes,
    )
}
