/*
 * Draws a 24dp selectable radio mark from RadioParams and reports taps through onClick, leaving
 * the checked state to the caller. The outer box carries selection semantics with the radio-button
 * role. Inside it sit a 20dp ring and, when checked, a 10dp dot.
 */
package net.quamera.common.ui.controls

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme

/**
 * A round selection mark: a ring, with a filled dot when checked. Disabled, it is drawn in the
 * disabled colours and ignores taps.
 */
@Composable
fun Radio(
    params: RadioParams,
    modifier: Modifier = Modifier,
) {
    val color = if (params.enabled) QuameraTheme.colors.contentPrimary else QuameraTheme.colors.contentDisabled
    Box(
        modifier = modifier
            .testTag("radio")
            .size(24.dp)
            .selectable(
                selected = params.checked,
                enabled = params.enabled,
                role = Role.RadioButton,
                onClick = params.onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier = Modifier
                .size(20.dp)
                .border(width = if (params.checked) 2.dp else 1.dp, color = if (params.checked) color else QuameraTheme.colors.borderSecondary, shape = CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            if (params.checked) {
                Box(modifier = Modifier.size(10.dp).background(color, CircleShape))
            }
        }
    }
}

@Preview
@Composable
private fun RadioPreview() {
    Radio(params = RadioParams(checked = true, onClick = {}))
}
