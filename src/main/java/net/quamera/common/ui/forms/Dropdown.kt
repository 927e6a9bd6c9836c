/*
 * Draws a read-only form field that shows a chosen text, or its label as a placeholder when empty,
 * with a trailing chevron. Dropdown turns its params into FormLayoutParams, so the shared form
 * frame draws the label, state, validation, size and hint. Dropdown then fills that frame with the
 * text row. The previews show the provider's samples at normal and doubled font scale, plus one
 * empty Large field.
 */
package net.quamera.common.ui.forms

import net.quamera.common.ui.R
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp


import net.quamera.common.ui.forms.FormLayoutParams.Size.Large
import net.quamera.common.ui.forms.FormLayoutParams.State.Disabled
import net.quamera.common.ui.forms.FormLayoutParams.State.Enabled
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.noRippleClickable

import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

@Composable
fun Dropdown(params: DropdownParams, modifier: Modifier = Modifier) {
    // Click handling is attached only when the field is enabled, and before the caller's modifier,
    // so a disabled field ignores taps.
    val modifiedModifier = (
        if (params.enabled) Modifier.noRippleClickable { params.onClick() }
        else Modifier
    ).then(modifier)

    // The label above the field shows only once there is text, because an empty field already
    // shows the label as its placeholder.
    FormLayout(
        params = FormLayoutParams(
            label = params.label,
            showLabel = params.text.isNotEmpty(),
            state = if (params.enabled) Enabled() else Disabled,
            validationState = params.validationState,
            size = params.size,
            hint = params.hint,
        ),
        modifier = modifiedModifier
    ) {
        Row(modifier = Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            val isShowingPlaceholder = params.text.isEmpty()

            // The placeholder's style and secondary colour take precedence over the enabled state.
            // Real text is primary when enabled and uses the disabled colour otherwise, cut to two
            // lines with an ellipsis.
            Text(
                text = if (isShowingPlaceholder) params.label else params.text,
                modifier = Modifier.weight(1f).testTag("dropdown_text"),
                style = if (isShowingPlaceholder) QuameraTheme.typography.paragraphL else QuameraTheme.typography.labelL,
                color = when {
                    isShowingPlaceholder -> QuameraTheme.colors.contentSecondary
                    params.enabled -> QuameraTheme.colors.contentPrimary
                    else -> QuameraTheme.colors.contentDisabled
                },
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )

            // The chevron's tint depends only on the enabled state.
            Icon(
                painter = painterResource(R.drawable.control_chevron_down_small),
                contentDescription = null,
                modifier = Modifier.padding(start = 8.dp).size(24.dp).testTag("dropdown_chevron"),
                tint = if (params.enabled) QuameraTheme.colors.contentPrimary else QuameraTheme.colors.contentDisabled,
            )
        }
    }
}

@Preview(name = "Default sizes")
@Preview(name = "Large font size", fontScale = 2f)
@Composable
private fun DropdownPreview(
    @PreviewParameter(DropdownProvider::class) params: DropdownParams
) {
    Dropdown(params = params)
}

@Preview(name = "Large size")
@Composable
private fun DropdownLargeSizePreview() {
    val size = Large
    // The text is empty, so this preview shows the placeholder label at Large size.
    Dropdown(params = DropdownParams(text = "", label = "Year", size = size, onClick = {}))
}
